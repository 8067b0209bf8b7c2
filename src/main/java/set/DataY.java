package set;

public class DataY
{
    public static int BANNER_HEIGHT_PX;
}
