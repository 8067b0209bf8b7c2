package gameStart;

import com.ElteTec.MyLib.GameScreenY;

public class GameStartY extends GameScreenY
{
    public GameStartY()
    {
        super();
    }
}
