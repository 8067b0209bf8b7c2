package preload;

import com.ElteTec.MyLib.GameScreenY;

public class PreloadY extends GameScreenY
{
    public PreloadY()
    {
        super();
    }
}
