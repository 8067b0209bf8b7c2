package gameStart;

import com.ElteTec.MyLib.AssetManagerY;
import com.ElteTec.babycare.MainY;
import com.ElteTec.babycare.MusicY;
import com.ElteTec.babycare.SoundY;

/**
 * Start room: the baby answers a tap on its head, hand, leg, body or bow with that part's sound and
 * move; four buttons open the kitchen, game room, bedroom and bathroom; Back goes to the menu.
 */
public class GameStartY extends BabyRoomY
{
    public GameStartY()
    {
        super(AssetManagerY.START, "gfx/baby/start.json", MusicY.BACK_MAIN);
        fAddThing(0.12f, 0.45f, "kitchen", SoundY.ALL_SCENES_CLICK_0, thing -> MainY.fLoadScreen(MainY.ScenesY.KITCHEN));
        fAddThing(0.88f, 0.45f, "gameroom", SoundY.ALL_SCENES_CLICK_0, thing -> MainY.fLoadScreen(MainY.ScenesY.GAME_ROOM));
        fAddThing(0.12f, 0.7f, "bedroom", SoundY.ALL_SCENES_CLICK_0, thing -> MainY.fLoadScreen(MainY.ScenesY.BEDROOM));
        fAddThing(0.88f, 0.7f, "bathroom", SoundY.ALL_SCENES_CLICK_0, thing -> MainY.fLoadScreen(MainY.ScenesY.BATHROOM));
    }

    /**
     * The eyes lie on the head, so they count as the head.
     */
    @Override
    protected void fBabyTapped(String part)
    {
        if(part == null) return;
        switch (part)
        {
            case "hand":
                fReact(part, SoundY.START_HAND);
                break;
            case "leg":
                fReact(part, SoundY.START_LEG);
                break;
            case "body":
                fReact(part, SoundY.START_BODY);
                break;
            case "bow":
                fReact(part, SoundY.START_BOW);
                break;
            default:
                fReact("head", SoundY.START_HEAD);
                break;
        }
    }

    @Override
    protected void fActionButtonBack()
    {
        MainY.fLoadScreen(MainY.ScenesY.MENU);
    }
}
