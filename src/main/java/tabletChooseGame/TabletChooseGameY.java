package tabletChooseGame;

import com.ElteTec.MyLib.GameScreenY;

public class TabletChooseGameY extends GameScreenY
{
    public TabletChooseGameY()
    {
        super();
    }
}
