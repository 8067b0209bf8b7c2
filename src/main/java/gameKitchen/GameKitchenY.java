package gameKitchen;

import com.ElteTec.MyLib.GameScreenY;

public class GameKitchenY extends GameScreenY
{
    public GameKitchenY()
    {
        super();
    }
}
