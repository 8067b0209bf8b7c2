/*
 * Checks loading and asset handling with the launcher at its menu: which atlases, sounds and music
 * MainY.fLoadScreen queues for a scene, what AssetManagerY.fClear keeps, that leaving a screen
 * gives up its shader programs, and how a scene handed over for after an interstitial is taken.
 * The @Before method starts the host, frames until the menu scene is current, and keeps the libGDX
 * AssetManager the tests query.
 */
package loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ElteTec.MyLib.AssetManagerY;
import com.ElteTec.babycare.MainY;
import com.ElteTec.babycare.MusicY;
import com.ElteTec.babycare.SoundY;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gameStart.Rooms;
import host.GameHost;
import menu.GameMenuY;

@RunWith(RobolectricTestRunner.class)
public class GameLoadingYTest
{
    private GameHost mHost;
    private AssetManager mAssetManager;

    @Before
    public void fShowMenu()
    {
        mHost = GameHost.start();
        mHost.frameUntil(() -> MainY.fGetCurrentScene() == MainY.ScenesY.MENU);
        mAssetManager = MainY.fGetAssetManagerY().fGetAssetManager();
    }

    @Test
    public void queuesEachScenesAtlasesSoundsAndMusic()
    {
        // contains is true for queued as well as loaded assets, so these asserts hold right after
        // queuing, without framing.
        MainY.fLoadScreen(MainY.ScenesY.BEDROOM);
        assertTrue(mAssetManager.contains(AssetManagerY.BEDROOM));
        assertTrue(mAssetManager.contains(AssetManagerY.DREAM));
        assertTrue(mAssetManager.contains(SoundY.BEDROOM_YAWN));
        assertTrue(mAssetManager.contains(MusicY.BABY_SLEEP));

        // A scene queues shared atlases as well as its own, here the bird and the control panel.
        MainY.fLoadScreen(MainY.ScenesY.TABLET_TREE_JUMP);
        assertTrue(mAssetManager.contains(AssetManagerY.TABLET_TREE_JUMP));
        assertTrue(mAssetManager.contains(AssetManagerY.BIRD));
        assertTrue(mAssetManager.contains(AssetManagerY.PANEL_CONTROL));
        assertTrue(mAssetManager.contains(SoundY.TABLET_TREE_JUMP_GIFT));
        assertTrue(mAssetManager.contains(MusicY.BACK_TABLET_GAME_TREE_JUMP));
    }

    @Test
    public void clearKeepsOnlyWhatTheLoadingScreenAndTheBabyNeed()
    {
        MainY.fGetAssetManagerY().fClear();
        // Clear drops the menu atlas and click sound but keeps the loading and baby atlases with
        // their page textures and the main music.
        assertFalse(mAssetManager.isLoaded(AssetManagerY.MENU));
        assertFalse(mAssetManager.isLoaded(SoundY.ALL_SCENES_CLICK_0));
        assertTrue(mAssetManager.isLoaded(AssetManagerY.LOADING));
        assertTrue(mAssetManager.isLoaded("gfx/loading/loading1.png"));
        assertTrue(mAssetManager.isLoaded(AssetManagerY.BABY));
        assertTrue(mAssetManager.isLoaded("gfx/baby/skeleton.png"));
        assertTrue(mAssetManager.isLoaded(MusicY.BACK_MAIN));

        // A region fetched before the clear is built again on a texture loaded again.
        TextureRegion before = MainY.fGetAssetManagerY().fGetTextureRegion("gfx/menu/menu.png");
        // A region asked for after a clear must not be the cached one from before, whose texture
        // the clear released.
        MainY.fGetAssetManagerY().fClear();
        TextureRegion after = MainY.fGetAssetManagerY().fGetTextureRegion("gfx/menu/menu.png");
        // The new region is a different object and sits on the texture the asset manager now holds
        // for that path.
        assertTrue(after != before && mAssetManager.isLoaded("gfx/menu/menu.png"));
        assertTrue(after.getTexture() == mAssetManager.get("gfx/menu/menu.png", Texture.class));
    }

    @Test
    public void screensLeftBehindGiveUpTheirBatches()
    {
        // Counting managed shaders before and after a trip to the start room and back checks that
        // screens left behind dispose their batches.
        int shaders = ShaderProgram.getNumManagedShaderPrograms();
        Rooms.fTapUntil(mHost, "play", MainY.ScenesY.START);
        Rooms.fTapUntil(mHost, "back", MainY.ScenesY.MENU);
        assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());
    }

    @Test
    public void theFirstSceneHandedOverWinsUntilMainYSwitches()
    {
        // Of two hand-overs, only the first is kept: screenToSet stays MENU.
        MainY.fSetScreenAfterInterstitional(MainY.ScenesY.MENU);
        MainY.fSetScreenAfterInterstitional(MainY.ScenesY.START);
        assertEquals(MainY.ScenesY.MENU, MainY.SELF.screenToSet);
        GameMenuY oldMenu = (GameMenuY) MainY.SELF.getScreen();
        // One frame makes MainY switch to a fresh menu screen and clear screenToSet, so a later
        // hand-over can take effect.
        mHost.frame();
        assertTrue(MainY.SELF.getScreen() instanceof GameMenuY && MainY.SELF.getScreen() != oldMenu);
        assertEquals(null, MainY.SELF.screenToSet);
    }
}
