package loading;

import com.ElteTec.MyLib.GameScreenY;
import com.ElteTec.babycare.MainY;

public class GameLoadingY extends GameScreenY
{
    public GameLoadingY(MainY.ScenesY sceneY)
    {
        super();
    }
}
