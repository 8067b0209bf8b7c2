/*
 * libGDX Game used as a static singleton: create stores the instance in SELF, and screens reach
 * the asset manager, the ad bridge, music and sound through static getters. fSetScreen maps a
 * ScenesY value to a fresh screen instance, and fLoadScreen wraps a target scene in GameLoadingY
 * instead. fSetScreenAfterInterstitional records a pending scene and, on Android, shows an
 * interstitial ad. render then applies that pending scene after drawing the current frame and
 * clears it. Every static accessor needs create to have run first.
 */
package com.ElteTec.babycare;

import com.ElteTec.MyLib.AssetManagerY;
import com.ElteTec.MyLib.SizeY;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

import gameBathroom.GameBathroomY;

import gameBedroom.GameBedroomY;

import gameKitchen.GameKitchenY;

import gameRoom.GameRoomY;

import gameStart.GameStartY;

import loading.GameLoadingY;

import menu.GameMenuY;

import preload.PreloadY;

import tabletBalloons.TabletBalloonsY;

import tabletChooseGame.TabletChooseGameY;

import tabletOstrichJump.TabletOstrichJumpY;

import tabletTreeJump.TabletTreeJumpY;

public class MainY extends Game
{
    /**
     * Assigned only in create; the static getters throw NullPointerException if they are called
     * earlier.
     */
    public static MainY SELF;
    private AssetManagerY mAssetManagerY;
    private AdmobAndNetworkY mAdmobAndNetworkY;
    private MusicY mMusicY;
    private SoundY mSoundY;

    public enum ScenesY
    {
        PRELOAD,
        LOADING,
        MENU,
        START,
        KITCHEN,
        GAME_ROOM,
        TABLET_CHOOSE_GAME,
        TABLET_BALLOONS,
        TABLET_OSTRICH_JUMP,
        TABLET_TREE_JUMP,
        BEDROOM,
        BATHROOM
    }

    /**
     * fSetScreen sets this before it builds the new screen, so the screen's constructor already
     * sees the new value through fGetCurrentScene.
     */
    public ScenesY CURRENT_SCENE;
    /**
     * Pending scene for render to apply; null means none is waiting.
     */
    public ScenesY screenToSet = null;

    public MainY()
    {
    }

    public MainY(AdmobAndNetworkY admobAndNetwork)
    {
        this.mAdmobAndNetworkY = admobAndNetwork;
    }

    public static AssetManagerY fGetAssetManagerY()
    {
        return SELF.mAssetManagerY;
    }

    public static AdmobAndNetworkY fGetAdmobAndNetworkY()
    {
        return SELF.mAdmobAndNetworkY;
    }

    public static ScenesY fGetCurrentScene()
    {
        return SELF.CURRENT_SCENE;
    }

    public static MusicY fGetMusicY()
    {
        return SELF.mMusicY;
    }

    public static SoundY fGetSoundY()
    {
        return SELF.mSoundY;
    }

    public static void fSetMusic()
    {
        SELF.mMusicY = new MusicY();
    }

    public static void fSetSound()
    {
        SELF.mSoundY = new SoundY();
    }

    public static void fLoadScreen(ScenesY sceneY)
    {
        SELF.setScreen(new GameLoadingY(sceneY));
    }

    public static void fSetScreenAfterInterstitional(ScenesY screenToSet)
    {
        // While a scene is pending, further requests are ignored; if two are made in the same
        // frame, the first one wins.
        if(SELF.screenToSet == null)
        {
            SELF.screenToSet = screenToSet;
            // The interstitial is shown only on Android, but render applies the pending scene only
            // when a bridge was passed to the constructor, so with the no-argument constructor the
            // scene never changes.
            if(Gdx.app.getType().equals(Application.ApplicationType.Android))
            {
                fGetAdmobAndNetworkY().fShowInterstitional();
            }
        }
    }

    public static void fSetScreen(ScenesY screen)
    {
        // The scene is recorded even for LOADING, which falls to default and leaves the current
        // screen in place.
        SELF.CURRENT_SCENE = screen;

        switch (screen)
        {
            case PRELOAD:
                SELF.setScreen(new PreloadY());
                break;
            case MENU:
                SELF.setScreen(new GameMenuY());
                break;
            case START:
                SELF.setScreen(new GameStartY());
                break;
            case KITCHEN:
                SELF.setScreen(new GameKitchenY());
                break;
            case GAME_ROOM:
                SELF.setScreen(new GameRoomY());
                break;
            case BEDROOM:
                SELF.setScreen(new GameBedroomY());
                break;
            case BATHROOM:
                SELF.setScreen(new GameBathroomY());
                break;
            case TABLET_CHOOSE_GAME:
                SELF.setScreen(new TabletChooseGameY());
                break;
            case TABLET_BALLOONS:
                SELF.setScreen(new TabletBalloonsY());
                break;
            case TABLET_OSTRICH_JUMP:
                SELF.setScreen(new TabletOstrichJumpY());
                break;
            case TABLET_TREE_JUMP:
                SELF.setScreen(new TabletTreeJumpY());
                break;
            default:
                break;
        }
    }

    @Override
    public void create()
    {
        // SELF is set before the asset manager and PreloadY are created, so code they run can
        // already use the static getters.
        SELF = this;
        SizeY.fInit(800);
        mAssetManagerY = new AssetManagerY();
        fSetScreen(ScenesY.PRELOAD);
    }


    @Override
    public void render()
    {
        // The current screen renders first, so a pending switch takes effect on the next frame.
        super.render();

        if(screenToSet != null && mAdmobAndNetworkY != null)
        {
            fSetScreen(screenToSet);
            screenToSet = null;
        }
    }
}
