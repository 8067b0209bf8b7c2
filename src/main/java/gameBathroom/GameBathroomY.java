package gameBathroom;

import com.ElteTec.MyLib.GameScreenY;

public class GameBathroomY extends GameScreenY
{
    public GameBathroomY()
    {
        super();
    }
}
