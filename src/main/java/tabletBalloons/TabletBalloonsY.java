package tabletBalloons;

import com.ElteTec.MyLib.GameScreenY;

public class TabletBalloonsY extends GameScreenY
{
    public TabletBalloonsY()
    {
        super();
    }
}
