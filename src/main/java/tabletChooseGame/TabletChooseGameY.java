/*
 * Builds the tablet's game chooser screen: it switches to the chooser music, lays the background,
 * stacks three game buttons down the middle of the screen and adds Back at the top left. Each game
 * button loads its own scene through MainY.fLoadScreen, and Back, whether tapped or reached
 * through the inherited back action, loads the game room.
 */
package tabletChooseGame;

import com.ElteTec.MyLib.AssetManagerY;
import com.ElteTec.MyLib.GameBGActorY;
import com.ElteTec.MyLib.GameButtonY;
import com.ElteTec.MyLib.GameScreenY;
import com.ElteTec.MyLib.SizeY;
import com.ElteTec.babycare.MainY;
import com.ElteTec.babycare.MusicY;
import com.ElteTec.babycare.SoundY;

/**
 * The tablet's game chooser: one button for each game (balloons, ostrich jump, tree jump); Back
 * returns to the game room.
 */
public class TabletChooseGameY extends GameScreenY
{
    public TabletChooseGameY()
    {
        super();
        // Passing BACK_GAME means only BACK_MAIN is stopped, and only when it is loaded, before
        // BACK_GAME plays at volume 0.5.
        TabletGameY.fPlayMusicOnly(MusicY.BACK_GAME);
        fAddActor(new GameBGActorY(SizeY.fGetPositionX(0.5f), SizeY.fGetPositionY(0.5f), AssetManagerY.CHOOSE_GAME, "background"));

        // The y fractions 0.7, 0.5 and 0.3 put the buttons top to bottom as balloons, ostrich,
        // tree, all at the horizontal centre.
        fAddGameButton(0.7f, "balloons", MainY.ScenesY.TABLET_BALLOONS);
        fAddGameButton(0.5f, "ostrich", MainY.ScenesY.TABLET_OSTRICH_JUMP);
        fAddGameButton(0.3f, "tree", MainY.ScenesY.TABLET_TREE_JUMP);

        fAddActor(new GameButtonY(SizeY.fGetPositionX(0.15f), SizeY.fGetPositionY(0.93f), AssetManagerY.CHOOSE_GAME, "back", SoundY.ALL_SCENES_CLICK_0)
        {
            @Override
            protected void fTouchAction()
            {
                fActionButtonBack();
            }
        });
    }

    /**
     * sceneY is final so the anonymous button can capture it; each call adds one centred button
     * whose touch loads that scene.
     */
    private void fAddGameButton(float y, String region, final MainY.ScenesY sceneY)
    {
        fAddActor(new GameButtonY(SizeY.fGetPositionX(0.5f), SizeY.fGetPositionY(y), AssetManagerY.CHOOSE_GAME, region, SoundY.ALL_SCENES_CLICK_0)
        {
            @Override
            protected void fTouchAction()
            {
                MainY.fLoadScreen(sceneY);
            }
        });
    }

    @Override
    protected void fActionButtonBack()
    {
        MainY.fLoadScreen(MainY.ScenesY.GAME_ROOM);
    }
}
