/*
 * Catalogue of audio asset paths plus helpers that play or pause looped tracks through the asset
 * manager held by MainY. Constructing it fetches the menu track and starts it at half volume, so
 * that track must already be loaded. The per-scene fLoad methods only queue files for loading.
 * fPlay and fStop fetch assets that must already be loaded. Short kitchen, bath and bedroom
 * effects are also handled as Music assets.
 */
package com.ElteTec.babycare;

import com.badlogic.gdx.audio.Music;

public class MusicY
{
    // --- MENU --- //
    public static final String BACK_MAIN = "sfx/music/menu.ogg";

    // --- GAME --- //
    public static final String BACK_GAME = "sfx/music/back_game.ogg";
    /**
     * BACK_TABLET_GAME_TREE_JUMP uses the same path, so both names refer to one asset and pausing
     * either one pauses both.
     */
    public static final String BACK_TABLET_GAME = "sfx/music/tabletgame.ogg";

    // --- KITCHEN --- //
    public static final String KITCHEN_NAPKIN_CLEAR = "sfx/sounds/kitchen/napkin_clear.ogg";
    public static final String KITCHEN_BABY_CLEAR = "sfx/sounds/kitchen/baby_clear.ogg";

    // --- GAME ROOM --- //
    public static final String MUSIC_BOX = "sfx/music/musicbox.ogg";

    // --- BEDROOM --- //
    public static final String BACK_BEDROOM = "sfx/music/back_sleep.ogg";
    public static final String BABY_SLEEP = "sfx/music/baby_sleep.ogg";
    public static final String BEDROOM_FREEZE_0 = "sfx/sounds/bedroom/freeze_0.ogg";

    // --- BATHROOM --- //
    public static final String BATH_SHOWER = "sfx/sounds/bath/shower.ogg";
    public static final String BATH_BUBBLES = "sfx/sounds/bath/bubbles.ogg";
    public static final String BATH_WISP = "sfx/sounds/bath/wisp.ogg";

    // --- TABLET TREE JUMP GAME --- //
    public static final String BACK_TABLET_GAME_TREE_JUMP = "sfx/music/tabletgame.ogg";
    // --- TABLET OSTRICH JUMP GAME --- //
    public static final String BACK_TABLET_GAME_OSTRICH = "sfx/music/backostrich.ogg";

    public MusicY()
    {
        // The returned Music is discarded; fPlay fetches the same track again on the next line.
        MainY.fGetAssetManagerY().fGetMusic(BACK_MAIN);
        fPlay(BACK_MAIN, 0.5f);
    }

    // --- MUSIC --- //
    public void fPlay(String ID, float volume)
    {
        Music backMusic = MainY.fGetAssetManagerY().fGetMusic(ID);

        // A track that is already playing is left alone, so its volume does not change; for
        // example, fPlay(BACK_MAIN, 1f) during menu music keeps it at 0.5.
        if(!backMusic.isPlaying())
        {
            // Every track started here loops, including the short effects.
            backMusic.setLooping(true);
            backMusic.setVolume(volume);
            backMusic.play();
        }
    }

    public void fStop(String ID)
    {
        Music backMusic = MainY.fGetAssetManagerY().fGetMusic(ID);

        if(backMusic.isPlaying())
        {
            // pause rather than stop, so a later fPlay resumes from where the track was paused
            // instead of starting over.
            backMusic.pause();
        }
    }

    // --- LOAD/UNLOAD SOUNDS AND MUSIC --- //
    // menu
    public void fLoadMenuMusic()
    {

    }

    // start
    public void fLoadStartMusic()
    {

    }

    // kitchen
    public void fLoadKitchenMusic()
    {
        // sound
        MainY.fGetAssetManagerY().fLoadMusic(KITCHEN_NAPKIN_CLEAR);
        // The kitchen effects are loaded through the music loader, so fPlay would loop them.
        MainY.fGetAssetManagerY().fLoadMusic(KITCHEN_BABY_CLEAR);
    }

    // game room
    public void fLoadGameRoomMusic()
    {
        // music
        MainY.fGetAssetManagerY().fLoadMusic(BACK_GAME);
        // sound
        MainY.fGetAssetManagerY().fLoadMusic(MUSIC_BOX);
    }

    // bathroom
    public void fLoadBathroomMusic()
    {
        MainY.fGetAssetManagerY().fLoadMusic(BATH_SHOWER);
        MainY.fGetAssetManagerY().fLoadMusic(BATH_BUBBLES);
        MainY.fGetAssetManagerY().fLoadMusic(BATH_WISP);
    }

    //bedroom
    public void fLoadBedroomMusic()
    {
        MainY.fGetAssetManagerY().fLoadMusic(BABY_SLEEP);
        MainY.fGetAssetManagerY().fLoadMusic(BEDROOM_FREEZE_0);
    }

    //tablet
    //tablet choose game
    public void fLoadTabletChooseGameMusic()
    {
        // BACK_GAME is loaded here and also in fLoadGameRoomMusic.
        MainY.fGetAssetManagerY().fLoadMusic(BACK_GAME);
    }
    //balloons
    public void fLoadTabletBalloonsMusic()
    {
        MainY.fGetAssetManagerY().fLoadMusic(BACK_TABLET_GAME);
    }
    //tree jump
    public void fLoadTabletTreeJumpMusic()
    {
        MainY.fGetAssetManagerY().fLoadMusic(BACK_TABLET_GAME_TREE_JUMP);
    }
    //ostrich jump
    public void fLoadTabletOstrichJumpMusic()
    {
        MainY.fGetAssetManagerY().fLoadMusic(BACK_TABLET_GAME_OSTRICH);
    }
}
