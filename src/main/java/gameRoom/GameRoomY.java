package gameRoom;

import com.ElteTec.MyLib.GameScreenY;

public class GameRoomY extends GameScreenY
{
    public GameRoomY()
    {
        super();
    }
}
