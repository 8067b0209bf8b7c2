// Ad-server stand-in (test class path only). The plugin's ad server cannot be had; this one listens
// on 127.0.0.1 and answers what the plugin asks: the init (session id, the networks of each ad
// type, content rating, session period, banner durations, reward data), the scenario (rules for
// banner and interstitial over AdMob, cross promotion and exchange, the networks the game
// enables), events and session time, the install referrer, and ads of the plugin's own networks
// with their images. start() points the plugin at it through the setting DevInfo reads. Every
// request is kept for tests to look at; tests may change the answers through the public fields.
package host;

import com.prinera.yovoplugin.DevInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public final class AdServer {
    public static final int ADMOB = 0, CROSS_PROMOTION = 3, EXCHANGE = 4;

    private static AdServer instance;

    /** Address the plugin is given, ending with "/". */
    public final String url;

    /** Seconds of active time between session-time requests. */
    public volatile int sessionPeriod;
    /** Rules of each ad type, as the scenario answer lists them (a JSON array, see rule()). */
    public volatile String bannerRules, interstitialRules;
    /** When true the images of the ads are missing (404). */
    public volatile boolean brokenImages;
    /** Ads given per reward day, and how many have shown. */
    public volatile int rewardMaxPerDay, rewardShows24;

    private final HttpServer server;
    private final List<String[]> requests = new ArrayList<>();
    private final AtomicInteger counter = new AtomicInteger();

    private AdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "AdServer");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        reset();
    }

    /** Starts the server once (later calls give the same one) and points the plugin at it. */
    public static synchronized AdServer start() {
        if (instance == null) {
            try {
                instance = new AdServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(DevInfo._SETTING_SERVER, instance.url);
        return instance;
    }

    /** The default answers, and no request kept. */
    public synchronized void reset() {
        sessionPeriod = 60;
        bannerRules = "[" + rule(1, EXCHANGE, 30, 3) + "," + rule(2, ADMOB, 30, -1) + "]";
        interstitialRules = "[" + rule(3, CROSS_PROMOTION, 5, 1) + "," + rule(4, EXCHANGE, 5, 2) + "," + rule(5, ADMOB, 5, -1) + "]";
        brokenImages = false;
        rewardMaxPerDay = 5;
        rewardShows24 = 0;
        requests.clear();
    }

    /**
     * A rule at the cheapest price: its network, the seconds it shows (for an interstitial the
     * time before it may close), and how many times (-1 for no end). A cross-promotion rule
     * carries one ad block of this server.
     */
    public String rule(int id, int network, int showTime, int limit) {
        try {
            JSONObject rule = new JSONObject().put("Id", id).put("AdNetworkId", network).put("AdUnitPrice", 0)
                    .put("ShowTime", showTime).put("Limit", limit).put("Value", 0);
            if (network == CROSS_PROMOTION) rule.put("AdBlocks", new JSONArray().put(ad(network, 1)));
            return rule.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Bodies of the requests made to a path (such as "api/event/showing"), oldest first. */
    public synchronized List<String> requests(String path) {
        List<String> bodies = new ArrayList<>();
        for (String[] request : requests) {
            if (request[0].equals("/" + path)) bodies.add(request[1]);
        }
        return bodies;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        synchronized (this) {
            requests.add(new String[] {path, body});
        }
        byte[] answer;
        String type = "application/json";
        try {
            if (path.startsWith("/img/")) {
                answer = brokenImages ? null : image(path.substring(5));
                type = "image/png";
            } else {
                String json = answer(path, params(body));
                answer = json == null ? null : json.getBytes(StandardCharsets.UTF_8);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private String answer(String path, Map<String, String> params) throws JSONException {
        JSONObject ok = new JSONObject().put("Error", "");
        switch (path) {
            case "/api/init":
                JSONArray networks = new JSONArray();
                for (int network : new int[] {ADMOB, CROSS_PROMOTION, EXCHANGE}) {
                    networks.put(new JSONObject().put("Id", network).put("AdTypes", new JSONArray("[0,1,2]")));
                }
                JSONObject global = new JSONObject().put("SessionPeriod", sessionPeriod)
                        .put("BannerLowDuration", 30).put("BannerMediumDuration", 45).put("BannerHighDuration", 60);
                JSONObject settings = new JSONObject().put("AdNetworks", networks)
                        .put("Application", new JSONObject().put("ContentRating", "Children")).put("GlobalSettings", global);
                return ok.put("SessionId", "session-" + counter.incrementAndGet()).put("Settings", settings)
                        .put("RewardData", rewardData()).toString();
            case "/api/scenario":
                int adType = Integer.parseInt(params.getOrDefault("AdTypeId", "-1"));
                JSONArray queue = new JSONArray();
                if (adType == -1 || adType == 0) queue.put(new JSONObject().put("AdTypeId", 0).put("Rules", new JSONArray(bannerRules)));
                if (adType == -1 || adType == 1) queue.put(new JSONObject().put("AdTypeId", 1).put("Rules", new JSONArray(interstitialRules)));
                return ok.put("Data", new JSONObject().put("Queue", queue)).toString();
            case "/api/network/get":
                return ad(Integer.parseInt(params.get("AdNetworkId")), Integer.parseInt(params.get("AdTypeId")))
                        .put("Error", "").toString();
            case "/api/event/reward":
                return ok.put("RewardData", rewardData()).toString();
            default:
                boolean known = path.startsWith("/api/event/") || path.equals("/api/session")
                        || path.equals("/callback/eventInstall") || path.equals("/crash");
                return known ? ok.toString() : null;
        }
    }

    private JSONObject rewardData() throws JSONException {
        return new JSONObject().put("Ignore", false).put("MaxCountPerDay", rewardMaxPerDay).put("Shows24", rewardShows24)
                .put("MinimumPeriodSec", 60).put("NextShow", 0);
    }

    /** An ad of a network for an ad type: a banner's screen image is banner-shaped. */
    private JSONObject ad(int network, int adType) throws JSONException {
        boolean banner = adType == 0;
        return new JSONObject().put("YovoAdId", network + "-" + adType + "-" + counter.incrementAndGet())
                .put("Title", "Game " + network).put("Description", "Another game to play")
                .put("UrlClick", url + "click/" + network).put("UrlIcon", url + "img/icon.png")
                .put("UrlScreen", url + (banner ? "img/banner.png" : "img/screen.png"))
                .put("ScreenWidth", banner ? 320 : 480).put("ScreenHeight", banner ? 50 : 320);
    }

    private static byte[] image(String name) throws IOException {
        Map<String, int[]> sizes = new HashMap<>();
        sizes.put("icon.png", new int[] {64, 64});
        sizes.put("banner.png", new int[] {320, 50});
        sizes.put("screen.png", new int[] {480, 320});
        int[] size = sizes.get(name);
        if (size == null) return null;
        BufferedImage image = new BufferedImage(size[0], size[1], BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < size[0]; x++) {
            for (int y = 0; y < size[1]; y++) image.setRGB(x, y, Color.ORANGE.getRGB());
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static Map<String, String> params(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int at = pair.indexOf('=');
            if (at > 0) params.put(pair.substring(0, at), URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
        }
        return params;
    }
}
