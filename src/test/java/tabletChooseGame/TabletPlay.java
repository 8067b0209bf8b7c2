package tabletChooseGame;

import static org.junit.Assert.assertTrue;

import com.ElteTec.babycare.MainY;

import host.GameHost;
import loading.GameLoadingY;

/**
 * The running launcher, driven to the tablet's chooser and its games: taps are given as fractions of
 * the stage (origin bottom left), where the screens place their buttons.
 */
public class TabletPlay
{
    public static final float BALLOONS = 0.7f, OSTRICH = 0.5f, TREE = 0.3f;
    public final GameHost host = GameHost.start();

    /** The chooser, opened once the menu shows, through the loading screen. */
    public TabletChooseGameY fOpenChooser()
    {
        host.frameUntil(() -> MainY.fGetCurrentScene() == MainY.ScenesY.MENU);
        fLoadScreen(() -> MainY.fLoadScreen(MainY.ScenesY.TABLET_CHOOSE_GAME), MainY.ScenesY.TABLET_CHOOSE_GAME);
        return (TabletChooseGameY) MainY.SELF.getScreen();
    }

    /** Taps the chooser's button at the given height and returns the game it opens. */
    @SuppressWarnings("unchecked")
    public <T extends TabletGameY> T fOpenGame(float buttonY, MainY.ScenesY sceneY)
    {
        fLoadScreen(() -> fTap(0.5f, buttonY), sceneY);
        return (T) MainY.SELF.getScreen();
    }

    /** Does what leaves the screen, sees the loading screen, then frames until the scene shows. */
    public void fLoadScreen(Runnable action, MainY.ScenesY sceneY)
    {
        action.run();
        assertTrue(MainY.SELF.getScreen() instanceof GameLoadingY);
        host.frameUntil(() -> MainY.fGetCurrentScene() == sceneY && !(MainY.SELF.getScreen() instanceof GameLoadingY));
    }

    public void fTap(float x, float y)
    {
        host.tap(x * host.view.getWidth(), (1 - y) * host.view.getHeight());
    }

    public void fTapBack()
    {
        fTap(0.15f, 0.93f);
    }

    public void fTapReplay()
    {
        fTap(0.35f, 0.42f);
    }

    public void fTapPanelBack()
    {
        fTap(0.65f, 0.42f);
    }

    /** The count the result panel shows, or null while the game runs. */
    public static String fResult(TabletGameY game)
    {
        return game.mLabelResult == null ? null : game.mLabelResult.getText().toString();
    }
}
