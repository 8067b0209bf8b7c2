// Renderer stand-in (test class path only). Robolectric runs no OpenGL and never gives libGDX's
// GLSurfaceView a surface, so nothing would call its renderer. This plays the GL thread's part: it
// starts AndroidLauncher as in a new process (the ad plugin pointed at the ad-server stand-in),
// gives libGDX's AndroidGraphics a GL that draws nothing (ids are non-zero, shaders compile and
// link) and runs its frames on the calling thread, with taps and keys sent to the game view as
// Android delivers them.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ElteTec.babycare.AndroidLauncher;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.prinera.yovoplugin.Plugin;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

public class GameHost {
    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    public final AndroidGraphics graphics;
    public final View view;
    private final GL10 gl10 = gl(GL10.class);

    private GameHost() throws ReflectiveOperationException {
        // A new process: the ad plugin has never run and asks the ad-server stand-in.
        Plugin.Reset();
        AdServer.start();
        // Robolectric's MediaPlayer needs to be told each source's length before a Music loads. An
        // hour: a short looping track would post completions faster than moved time can run them.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        view = graphics.getView();
        graphics.onSurfaceCreated(gl10, null);
        graphics.setGL20(gl(GL20.class));
        graphics.onSurfaceChanged(gl10, view.getWidth(), view.getHeight());
    }

    /** Starts the launcher; MainY.create() has run and set the first screen. */
    public static GameHost start() {
        try {
            return new GameHost();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One frame: the main looper's due work, then libGDX's render with its real elapsed time. */
    public void frame() {
        shadowOf(Looper.getMainLooper()).idle();
        graphics.onDrawFrame(gl10);
    }

    /**
     * One frame that libGDX sees as the given number of seconds after the last one; the main
     * looper's clock moves on as far.
     */
    public void frame(float seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
        try {
            Field last = AndroidGraphics.class.getDeclaredField("lastFrameTime");
            last.setAccessible(true);
            last.setLong(graphics, System.nanoTime() - (long) (seconds * 1e9f));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        frame();
    }

    /** Frames until the condition holds, letting background loaders run; fails after 20 seconds. */
    public void frameUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            frame();
        }
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) frame();
    }

    /** A tap at view coordinates (origin top left, as Android gives them), then one frame. */
    public void tap(float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        frame();
    }

    /** A key press and release, then one frame. */
    public void key(int keyCode) {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frame();
    }

    @SuppressWarnings("unchecked")
    private static <T> T gl(Class<T> type) {
        int[] ids = {0};
        return (T) Proxy.newProxyInstance(GameHost.class.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("glGetString")) return "OpenGL ES 2.0";
            if (name.startsWith("glCreate") || name.startsWith("glGen") && method.getReturnType() == int.class) return ++ids[0];
            if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                    && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS)) {
                ((IntBuffer) args[2]).put(0, 1);
            }
            Class<?> result = method.getReturnType();
            if (result == boolean.class) return false;
            if (result == int.class) return 0;
            if (result == float.class) return 0f;
            if (result == long.class) return 0L;
            return null;
        });
    }
}
