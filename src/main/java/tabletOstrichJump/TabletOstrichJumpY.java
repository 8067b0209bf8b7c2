package tabletOstrichJump;

import com.ElteTec.MyLib.GameScreenY;

public class TabletOstrichJumpY extends GameScreenY
{
    public TabletOstrichJumpY()
    {
        super();
    }
}
