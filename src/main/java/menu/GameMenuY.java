/*
 * Builds the menu: a background plus three GameButtonY instances whose fTouchAction overrides do
 * the work. Play goes through MainY.fLoadScreen to the start room, and rate and remove-ads call
 * the ad and network helper. The Back override exits instead of navigating.
 */
package menu;

import com.ElteTec.MyLib.AssetManagerY;
import com.ElteTec.MyLib.GameBGActorY;
import com.ElteTec.MyLib.GameButtonY;
import com.ElteTec.MyLib.GameScreenY;
import com.ElteTec.MyLib.SizeY;
import com.ElteTec.babycare.MainY;
import com.ElteTec.babycare.SoundY;
import com.badlogic.gdx.Gdx;

/**
 * Menu: play opens the start room, rate opens the store page, remove ads starts the purchase; the
 * Back key leaves the app. The menu music keeps playing from MusicY's start.
 */
public class GameMenuY extends GameScreenY
{
    public GameMenuY()
    {
        super();
        fAddActor(new GameBGActorY(SizeY.fGetPositionX(0.5f), SizeY.fGetPositionY(0.5f), AssetManagerY.MENU, "background"));

        fAddActor(new GameButtonY(SizeY.fGetPositionX(0.5f), SizeY.fGetPositionY(0.6f), AssetManagerY.MENU, "play", SoundY.ALL_SCENES_CLICK_0)
        {
            @Override
            protected void fTouchAction()
            {
                MainY.fLoadScreen(MainY.ScenesY.START);
            }
        });

        // Rate and remove-ads share one row, 100 scaled units above the screen's bottom edge.
        float bottomY = fGetBottomY() + SizeY.fGetCurrentSize(100);
        fAddActor(new GameButtonY(SizeY.fGetPositionX(0.3f), bottomY, AssetManagerY.MENU, "rate", SoundY.ALL_SCENES_CLICK_0)
        {
            @Override
            protected void fTouchAction()
            {
                MainY.fGetAdmobAndNetworkY().fRate();
            }
        });
        fAddActor(new GameButtonY(SizeY.fGetPositionX(0.7f), bottomY, AssetManagerY.MENU, "remove_ads", SoundY.ALL_SCENES_CLICK_0)
        {
            @Override
            protected void fTouchAction()
            {
                MainY.fGetAdmobAndNetworkY().removeAds();
            }
        });
    }

    @Override
    protected void fActionButtonBack()
    {
        // Gdx.app.exit ends the application.
        Gdx.app.exit();
    }
}
