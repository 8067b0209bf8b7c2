package gameBedroom;

import com.ElteTec.MyLib.GameScreenY;

public class GameBedroomY extends GameScreenY
{
    public GameBedroomY()
    {
        super();
    }
}
