package menu;

import com.ElteTec.MyLib.GameScreenY;

public class GameMenuY extends GameScreenY
{
    public GameMenuY()
    {
        super();
    }
}
