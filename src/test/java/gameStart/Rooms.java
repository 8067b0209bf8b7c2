package gameStart;

import com.ElteTec.MyLib.GameActorY;
import com.ElteTec.MyLib.GameScreenY;
import com.ElteTec.MyLib.GameSkeletonActorY;
import com.ElteTec.babycare.MainY;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.lang.reflect.Field;

import host.GameHost;
import host.Heard;
import loading.GameLoadingY;

/**
 * Test helper: opens a room from the menu through taps, and taps what the screen shows by its
 * region name, or the baby on one of its parts.
 */
public final class Rooms
{
    private Rooms()
    {
    }

    /**
     * Starts the launcher, then menu, play, and the room's button in the start room.
     */
    public static GameHost fOpen(MainY.ScenesY room)
    {
        GameHost host = GameHost.start();
        fTapUntil(host, "play", MainY.ScenesY.START);
        String button = room == MainY.ScenesY.KITCHEN ? "kitchen" : room == MainY.ScenesY.GAME_ROOM ? "gameroom"
                : room == MainY.ScenesY.BEDROOM ? "bedroom" : room == MainY.ScenesY.BATHROOM ? "bathroom" : null;
        if(button != null) fTapUntil(host, button, room);
        return host;
    }

    /**
     * Taps the region once the current screen shows it, checks that the loading screen took over,
     * then frames until the scene is set.
     */
    public static void fTapUntil(GameHost host, String region, MainY.ScenesY scene)
    {
        host.frameUntil(() -> fFind(region) != null);
        fTap(host, region);
        if(!(MainY.SELF.getScreen() instanceof GameLoadingY)) throw new AssertionError(region + " opened no loading screen");
        host.frameUntil(() -> MainY.fGetCurrentScene() == scene && fStage() != null);
    }

    public static Stage fStage()
    {
        try
        {
            Field stage = GameScreenY.class.getDeclaredField("mStage");
            stage.setAccessible(true);
            return (Stage) stage.get(MainY.SELF.getScreen());
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The visible actor drawing the atlas region of that name, or null.
     */
    public static GameActorY fFind(String region)
    {
        for (Actor actor : fStage().getActors())
        {
            if(actor instanceof GameActorY && actor.isVisible()
                    && ((GameActorY) actor).fGetTextureRegion() instanceof TextureAtlas.AtlasRegion
                    && ((TextureAtlas.AtlasRegion) ((GameActorY) actor).fGetTextureRegion()).name.equals(region))
            {
                return (GameActorY) actor;
            }
        }
        return null;
    }

    public static GameSkeletonActorY fBaby()
    {
        for (Actor actor : fStage().getActors())
        {
            if(actor instanceof GameSkeletonActorY) return (GameSkeletonActorY) actor;
        }
        return null;
    }

    /**
     * Taps the middle of what shows the region; a stage point (x, y) is the view point
     * (x, height - 1 - y).
     */
    public static void fTap(GameHost host, String region)
    {
        GameActorY actor = fFind(region);
        if(actor == null) throw new AssertionError("no " + region + " on screen");
        host.tap(actor.fGetCenterX(), host.view.getHeight() - 1 - actor.fGetCenterY());
    }

    /**
     * Taps the middle of the points where the baby is hit on that part near the first one found
     * (a part can be on both sides).
     */
    public static void fTapBaby(GameHost host, String part)
    {
        GameSkeletonActorY baby = fBaby();
        int height = host.view.getHeight(), count = 0;
        float firstX = -1, firstY = -1, sumX = 0, sumY = 0;
        for (int y = 0; y < height; y += 2)
        {
            for (int x = 0; x < host.view.getWidth(); x += 2)
            {
                if(fStage().hit(x, height - 1 - y, true) != baby || !part.equals(baby.fGetPartAt(x, height - 1 - y))) continue;
                if(count == 0)
                {
                    firstX = x;
                    firstY = y;
                }
                if(Math.abs(x - firstX) + Math.abs(y - firstY) < 30)
                {
                    sumX += x;
                    sumY += y;
                    count++;
                }
            }
        }
        if(count == 0) throw new AssertionError("no " + part + " on the baby");
        host.tap(sumX / count, sumY / count);
    }

    /**
     * Taps each thing in turn: it plays its sound and the baby shows joy, then rests.
     */
    public static void fTapEachForJoy(GameHost host, String[] things, String[] sounds)
    {
        for (int i = 0; i < things.length; i++)
        {
            fTap(host, things[i]);
            if(!Heard.sound(sounds[i])) throw new AssertionError(things[i] + " played no " + sounds[i]);
            if(!BabyRoomY.JOY.equals(fBabyDoes())) throw new AssertionError(things[i] + " brought " + fBabyDoes());
            fRest(host);
        }
    }

    /**
     * Lets two seconds pass, time for any reaction to end, and the frame that starts the baby's
     * rest animation after it.
     */
    public static void fRest(GameHost host)
    {
        host.frame(2);
        host.frame();
    }

    /**
     * The animation the baby plays now.
     */
    public static String fBabyDoes()
    {
        return fBaby().fGetAnimation();
    }
}
