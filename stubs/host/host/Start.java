// The start (README): runs AndroidLauncher under Robolectric with the renderer and ad-server
// stand-ins until the menu shows, and prints what it shows: the screen, its actors and the Android
// views over the game (the banner among them).
package host;

import android.view.View;
import android.view.ViewGroup;

import com.ElteTec.MyLib.GameActorY;
import com.ElteTec.MyLib.GameScreenY;
import com.ElteTec.babycare.MainY;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void menu() throws ReflectiveOperationException {
        GameHost host = GameHost.start();
        host.frameUntil(() -> MainY.fGetCurrentScene() == MainY.ScenesY.MENU);
        // The banner loads from the ad server while the frames run.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) host.frame();

        System.out.println("Screen: " + MainY.fGetCurrentScene() + " (" + MainY.SELF.getScreen().getClass().getName() + ")");
        Field stage = GameScreenY.class.getDeclaredField("mStage");
        stage.setAccessible(true);
        for (Actor actor : ((Stage) stage.get(MainY.SELF.getScreen())).getActors()) {
            String region = "";
            if (actor instanceof GameActorY && ((GameActorY) actor).fGetTextureRegion() instanceof TextureAtlas.AtlasRegion) {
                region = " \"" + ((TextureAtlas.AtlasRegion) ((GameActorY) actor).fGetTextureRegion()).name + "\"";
            }
            System.out.printf("  actor %s%s at %.0f,%.0f size %.0fx%.0f%n", actor.getClass().getName(), region,
                    actor.getX(), actor.getY(), actor.getWidth(), actor.getHeight());
        }
        System.out.println("Android views:");
        print(host.activity.findViewById(android.R.id.content), "  ");
    }

    private static void print(View view, String indent) {
        System.out.printf("%s%s %s %dx%d at %d,%d%n", indent, view.getClass().getName(),
                view.getVisibility() == View.VISIBLE ? "visible" : "hidden", view.getWidth(), view.getHeight(), view.getLeft(), view.getTop());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
