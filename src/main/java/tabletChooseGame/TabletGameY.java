package tabletChooseGame;

import com.ElteTec.MyLib.AssetManagerY;
import com.ElteTec.MyLib.GameActorY;
import com.ElteTec.MyLib.GameBGActorY;
import com.ElteTec.MyLib.GameButtonY;
import com.ElteTec.MyLib.GameGroupY;
import com.ElteTec.MyLib.GameScreenY;
import com.ElteTec.MyLib.SizeY;
import com.ElteTec.babycare.MainY;
import com.ElteTec.babycare.MusicY;
import com.ElteTec.babycare.SoundY;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * What the three tablet games share: the game's music, its background (a tap on it is the game's
 * tap), a layer for the game's actors, the count and the time left at the top, Back to the
 * chooser, and at the end the result panel with the count, replay and back.
 */
public abstract class TabletGameY extends GameScreenY
{
    protected final GameGroupY mLayer;
    private final MainY.ScenesY mSceneY;
    private final BitmapFont mFont;
    private final Label mLabelCount;
    private Label mLabelTime;
    Label mLabelResult;
    private int mCount;
    private float mTime;
    private boolean mIsOver;

    /**
     * A time of 0 makes a game without a clock; the game then ends itself through fEnd.
     */
    protected TabletGameY(MainY.ScenesY sceneY, String atlas, String music, float time)
    {
        super();
        mSceneY = sceneY;
        mTime = time;
        fPlayMusicOnly(music);

        GameBGActorY background = new GameBGActorY(SizeY.fGetPositionX(0.5f), SizeY.fGetPositionY(0.5f), atlas, "background");
        background.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                if(!mIsOver) fActionTap();
                return true;
            }
        });
        fAddActor(background);
        mLayer = new GameGroupY();
        fAddActor(mLayer);

        fAddActor(new GameButtonY(SizeY.fGetPositionX(0.15f), SizeY.fGetPositionY(0.93f), AssetManagerY.PANEL_CONTROL, "back", SoundY.ALL_SCENES_CLICK_0)
        {
            @Override
            protected void fTouchAction()
            {
                fActionButtonBack();
            }
        });
        mFont = new BitmapFont();
        mLabelCount = fCreateLabel(SizeY.fGetPositionX(0.85f), SizeY.fGetPositionY(0.93f), 3);
        fAddActor(mLabelCount);
        if(time > 0)
        {
            mLabelTime = fCreateLabel(SizeY.fGetPositionX(0.5f), SizeY.fGetPositionY(0.93f), 3);
            mLabelTime.setText(String.valueOf((int) Math.ceil(mTime)));
            fAddActor(mLabelTime);
        }
    }

    /**
     * Stops the menu's and the chooser's music, unless it is this one, and plays this one.
     */
    static void fPlayMusicOnly(String music)
    {
        AssetManager assetManager = MainY.fGetAssetManagerY().fGetAssetManager();
        for(String other : new String[]{MusicY.BACK_MAIN, MusicY.BACK_GAME})
        {
            if(!other.equals(music) && assetManager.isLoaded(other)) MainY.fGetMusicY().fStop(other);
        }
        MainY.fGetMusicY().fPlay(music, 0.5f);
    }

    private Label fCreateLabel(float x, float y, float scale)
    {
        Label label = new Label("0", new Label.LabelStyle(mFont, Color.DARK_GRAY));
        label.setFontScale(SizeY.indexScale * scale);
        label.setSize(SizeY.fGetCurrentSize(300), mFont.getLineHeight() * SizeY.indexScale * scale);
        label.setAlignment(Align.center);
        label.setPosition(x, y, Align.center);
        label.setTouchable(Touchable.disabled);
        return label;
    }

    /**
     * The game's step while it is not over; the clock runs after it.
     */
    protected abstract void fUpdate(float delta);

    /**
     * A tap on the game's background while the game is not over.
     */
    protected void fActionTap()
    {
    }

    @Override
    public void render(float delta)
    {
        if(!mIsOver) fUpdate(delta);
        if(!mIsOver && mLabelTime != null)
        {
            mTime -= delta;
            mLabelTime.setText(String.valueOf(Math.max(0, (int) Math.ceil(mTime))));
            if(mTime <= 0) fEnd();
        }
        super.render(delta);
    }

    protected void fAddCount()
    {
        mCount++;
        mLabelCount.setText(String.valueOf(mCount));
    }

    protected void fAddTime(float seconds)
    {
        mTime += seconds;
    }

    public int fGetCount()
    {
        return mCount;
    }

    public float fGetTime()
    {
        return mTime;
    }

    public boolean fIsOver()
    {
        return mIsOver;
    }

    /**
     * Stops the game and shows the result panel over it.
     */
    protected void fEnd()
    {
        mIsOver = true;
        MainY.fGetSoundY().fPlay(SoundY.PANEL_CONTROL_RESULT);

        GameBGActorY shade = new GameBGActorY(SizeY.fGetPositionX(0.5f), SizeY.fGetPositionY(0.5f), AssetManagerY.PANEL_CONTROL, "shade");
        shade.getColor().a = 0.5f;
        fAddActor(shade);
        fAddActor(new GameActorY(SizeY.fGetPositionX(0.5f), SizeY.fGetPositionY(0.5f), AssetManagerY.PANEL_CONTROL, "panel"));
        mLabelResult = fCreateLabel(SizeY.fGetPositionX(0.5f), SizeY.fGetPositionY(0.58f), 6);
        mLabelResult.setText(String.valueOf(mCount));
        fAddActor(mLabelResult);
        fAddActor(new GameButtonY(SizeY.fGetPositionX(0.35f), SizeY.fGetPositionY(0.42f), AssetManagerY.PANEL_CONTROL, "replay", SoundY.ALL_SCENES_CLICK_0)
        {
            @Override
            protected void fTouchAction()
            {
                MainY.fLoadScreen(mSceneY);
            }
        });
        fAddActor(new GameButtonY(SizeY.fGetPositionX(0.65f), SizeY.fGetPositionY(0.42f), AssetManagerY.PANEL_CONTROL, "back", SoundY.ALL_SCENES_CLICK_0)
        {
            @Override
            protected void fTouchAction()
            {
                fActionButtonBack();
            }
        });
    }

    @Override
    protected void fActionButtonBack()
    {
        MainY.fLoadScreen(MainY.ScenesY.TABLET_CHOOSE_GAME);
    }

    @Override
    public void hide()
    {
        super.hide();
        mFont.dispose();
    }
}
