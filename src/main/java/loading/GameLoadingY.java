/*
 * Moves the game from one screen to the next. The constructor clears the asset manager, queues the
 * target scene's atlases, sounds and music through fLoadScene, then builds the loading background,
 * label and animated baby. render then pumps the libGDX AssetManager each frame and hands the
 * stored scene to MainY once everything queued has loaded. A scene is therefore only built after
 * all of its assets are in memory.
 */
package loading;

import com.ElteTec.MyLib.AssetManagerY;
import com.ElteTec.MyLib.GameActorY;
import com.ElteTec.MyLib.GameBGActorY;
import com.ElteTec.MyLib.GameScreenY;
import com.ElteTec.MyLib.GameSkeletonActorY;
import com.ElteTec.MyLib.SizeY;
import com.ElteTec.babycare.MainY;
import com.ElteTec.babycare.MusicY;
import com.ElteTec.babycare.SoundY;

/**
 * Drops the last screen's assets, queues the next screen's atlases, sounds and music, and shows the
 * loading art and the baby while the AssetManager loads them; then hands the scene to MainY.
 */
public class GameLoadingY extends GameScreenY
{
    /**
     * The scene to hand over once loading finishes.
     */
    private MainY.ScenesY mSceneY;

    public GameLoadingY(MainY.ScenesY sceneY)
    {
        super();
        mSceneY = sceneY;
        // Runs before fLoadScene, so the clear only touches what was held before and not the
        // assets queued next.
        MainY.fGetAssetManagerY().fClear();
        fLoadScene(sceneY);

        fAddActor(new GameBGActorY(SizeY.fGetPositionX(0.5f), SizeY.fGetPositionY(0.5f), AssetManagerY.LOADING, "background"));
        fAddActor(new GameActorY(SizeY.fGetPositionX(0.5f), SizeY.fGetPositionY(0.85f), AssetManagerY.LOADING, "loading"));
        fAddActor(new GameSkeletonActorY(SizeY.fGetPositionX(0.5f), SizeY.fGetPositionY(0.15f),
                MainY.fGetAssetManagerY().fGetSkeletonData("gfx/baby/loading.json"), "loading"));
    }

    /**
     * Maps each scene to its loaders. The bedroom also queues DREAM for its dream actor, balloons
     * adds CLOUD for its clouds, and each of the three tablet games queues PANEL_CONTROL as well.
     */
    private void fLoadScene(MainY.ScenesY sceneY)
    {
        AssetManagerY assetManagerY = MainY.fGetAssetManagerY();
        SoundY soundY = MainY.fGetSoundY();
        MusicY musicY = MainY.fGetMusicY();

        switch (sceneY)
        {
            case MENU:
                assetManagerY.fLoadTextureAtlas(AssetManagerY.MENU);
                soundY.fLoadMenuSounds();
                musicY.fLoadMenuMusic();
                break;
            case START:
                assetManagerY.fLoadTextureAtlas(AssetManagerY.START);
                soundY.fLoadStartSounds();
                musicY.fLoadStartMusic();
                break;
            case KITCHEN:
                assetManagerY.fLoadTextureAtlas(AssetManagerY.KITCHEN);
                soundY.fLoadKitchenSounds();
                musicY.fLoadKitchenMusic();
                break;
            case GAME_ROOM:
                assetManagerY.fLoadTextureAtlas(AssetManagerY.GAMEROOM);
                soundY.fLoadGameRoomSounds();
                musicY.fLoadGameRoomMusic();
                break;
            case BEDROOM:
                assetManagerY.fLoadTextureAtlas(AssetManagerY.BEDROOM);
                assetManagerY.fLoadTextureAtlas(AssetManagerY.DREAM);
                soundY.fLoadBedroomSounds();
                musicY.fLoadBedroomMusic();
                break;
            case BATHROOM:
                assetManagerY.fLoadTextureAtlas(AssetManagerY.BATHROOM);
                soundY.fLoadBathroomSounds();
                musicY.fLoadBathroomMusic();
                break;
            case TABLET_CHOOSE_GAME:
                assetManagerY.fLoadTextureAtlas(AssetManagerY.CHOOSE_GAME);
                soundY.fLoadTabletChooseGameSounds();
                musicY.fLoadTabletChooseGameMusic();
                break;
            case TABLET_BALLOONS:
                assetManagerY.fLoadTextureAtlas(AssetManagerY.TABLET_BALLOONS);
                assetManagerY.fLoadTextureAtlas(AssetManagerY.CLOUD);
                assetManagerY.fLoadTextureAtlas(AssetManagerY.PANEL_CONTROL);
                soundY.fLoadTabletBalloonsSounds();
                musicY.fLoadTabletBalloonsMusic();
                break;
            case TABLET_OSTRICH_JUMP:
                assetManagerY.fLoadTextureAtlas(AssetManagerY.TABLET_OSTRICH_JUMP);
                assetManagerY.fLoadTextureAtlas(AssetManagerY.OSTRICH);
                assetManagerY.fLoadTextureAtlas(AssetManagerY.PANEL_CONTROL);
                soundY.fLoadTabletOstrichJumpSounds();
                musicY.fLoadTabletOstrichJumpMusic();
                break;
            case TABLET_TREE_JUMP:
                assetManagerY.fLoadTextureAtlas(AssetManagerY.TABLET_TREE_JUMP);
                assetManagerY.fLoadTextureAtlas(AssetManagerY.BIRD);
                assetManagerY.fLoadTextureAtlas(AssetManagerY.PANEL_CONTROL);
                soundY.fLoadTabletTreeJumpSounds();
                musicY.fLoadTabletTreeJumpMusic();
                break;
            // A scene not listed queues nothing here, so the first update can already report
            // completion.
            default:
                break;
        }
    }

    @Override
    public void render(float delta)
    {
        super.render(delta);
        // AssetManager.update loads a slice of the queue per call and returns true only when the
        // queue is done. The switch therefore happens in the first frame after the last asset has
        // loaded.
        if(MainY.fGetAssetManagerY().fGetAssetManager().update())
        {
            MainY.fSetScreenAfterInterstitional(mSceneY);
        }
    }
}
