package tabletTreeJump;

import com.ElteTec.MyLib.GameScreenY;

public class TabletTreeJumpY extends GameScreenY
{
    public TabletTreeJumpY()
    {
        super();
    }
}
