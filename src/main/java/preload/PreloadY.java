package preload;

import com.ElteTec.MyLib.GameScreenY;
import com.ElteTec.babycare.MainY;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

/**
 * First screen: loads what every screen shares, starts music and sound, asks whether ads were
 * removed, then loads the menu.
 */
public class PreloadY extends GameScreenY
{
    public PreloadY()
    {
        super();
    }

    @Override
    public void render(float delta)
    {
        super.render(delta);
        // Done in the first frame: MainY has set this screen by then, so the menu's loading screen
        // replaces it rather than being replaced by it.
        MainY.fGetAssetManagerY().fLoadAll();
        MainY.fSetMusic();
        MainY.fSetSound();
        if(Gdx.app.getType().equals(Application.ApplicationType.Android))
        {
            MainY.fGetAdmobAndNetworkY().fCheckOnRemoveAds();
        }
        MainY.fLoadScreen(MainY.ScenesY.MENU);
    }
}
