/*
 * Keeps the asset paths of the sound effects, grouped by scene, and drives their loading and
 * playback through the shared asset manager returned by MainY.fGetAssetManagerY(). Each
 * fLoad...Sounds method queues the paths one scene needs, and fPlay later fetches the matching
 * Sound by the same path string, so a path is expected to have gone through fLoadSound before it
 * is played. Every fPlay records the fetched Sound in mSounds, which fStopAllSound walks to stop
 * everything and then empties; fStopTrack stops one path without touching that list.
 */
package com.ElteTec.babycare;

import com.badlogic.gdx.audio.Sound;

import java.util.ArrayList;

public class SoundY {
    // START
    public static final String START_HAND = "sfx/sounds/start/hand.ogg";
    public static final String START_HEAD = "sfx/sounds/start/head.ogg";
    public static final String START_BOW = "sfx/sounds/start/bow.ogg";
    public static final String START_LEG = "sfx/sounds/start/leg.ogg";
    public static final String START_BODY = "sfx/sounds/start/body.ogg";
    // KITCHEN
    public static final String KITCHEN_EAT_PORRIDGE = "sfx/sounds/kitchen/eat_porridge.ogg";
    public static final String KITCHEN_EAT_APPLE = "sfx/sounds/kitchen/eat_apple.ogg";
    public static final String KITCHEN_EAT_CAKE = "sfx/sounds/kitchen/eat_cake.ogg";
    public static final String KITCHEN_DRINK_MILK = "sfx/sounds/kitchen/drink_milk.ogg";
    public static final String KITCHEN_HAPPY_EAT = "sfx/sounds/kitchen/happy_eat.ogg";
    public static final String KITCHEN_WAITING_EAT = "sfx/sounds/kitchen/waiting_eat.ogg";
    // GAME ROOM
    public static final String GAMEROOM_RATTLE = "sfx/sounds/game_room/rattle.ogg";
    public static final String GAMEROOM_DRUM_0 = "sfx/sounds/game_room/drum_0.ogg";
    public static final String GAMEROOM_BALL_0 = "sfx/sounds/game_room/ball_0.ogg";
    public static final String GAMEROOM_CONFETTI_0 = "sfx/sounds/game_room/confetti_0.ogg";
    public static final String GAMEROOM_JOY = "sfx/sounds/game_room/joy.ogg";
    public static final String GAMEROOM_JOY_LONG = "sfx/sounds/game_room/joy_long.ogg";
    public static final String GAMEROOM_BALLOON_APPEAR = "sfx/sounds/game_room/balloon_appear.ogg";
    public static final String GAMEROOM_BALLON_POP = "sfx/sounds/game_room/ballon_pop.ogg";
    // BATHROOM
    public static final String BATH_BUBBLE_POP = "sfx/sounds/bath/bubble_pop.ogg";
    public static final String BATH_JOY_0 = "sfx/sounds/bath/joy_0.ogg";
    public static final String BATH_DUCK_0 = "sfx/sounds/bath/duck_0.ogg";
    public static final String BATH_CLOSE_EYE_0 = "sfx/sounds/bath/close_eye_0.ogg";
    public static final String BATH_CLOSE_EYE_1 = "sfx/sounds/bath/close_eye_1.ogg";
    public static final String BATH_SHIP_1 = "sfx/sounds/bath/ship_1.ogg";
    public static final String BATH_WATER_POP_0 = "sfx/sounds/bath/water_pop_0.ogg";
    public static final String BATH_PISTOL_SHOOT = "sfx/sounds/bath/pistol_shoot.ogg";
    // SLEEP
    public static final String BEDROOM_YAWN = "sfx/sounds/bedroom/yawn.ogg";
    public static final String BEDROOM_FALLING_ASLEEP_0 = "sfx/sounds/bedroom/falling_asleep_0.ogg";
    public static final String BEDROOM_FALLING_ASLEEP_1 = "sfx/sounds/bedroom/falling_asleep_1.ogg";
    public static final String BEDROOM_NIGHTLIGHT_SWITCH = "sfx/sounds/bedroom/nightlight_switch.ogg";
    public static final String BEDROOM_SLEEP = "sfx/sounds/bedroom/sleep.ogg";
    public static final String BEDROOM_WAKEUP = "sfx/sounds/bedroom/wakeup.ogg";
    public static final String BEDROOM_WARMED_1 = "sfx/sounds/bedroom/warmed_1.ogg";
    // TABLET
    public static final String TABLET_BALLOONS_POP0 = "sfx/sounds/tablet_balloons/balloon_pop/0.ogg";
    public static final String TABLET_BALLOONS_POP1 = "sfx/sounds/tablet_balloons/balloon_pop/1.ogg";
    public static final String TABLET_BALLOONS_POP2 = "sfx/sounds/tablet_balloons/balloon_pop/2.ogg";
    /**
     * Folder prefix shared by the numbered bird files rather than a file itself:
     * TABLET_BALLOONS_BIRD_ + "2.ogg" gives the same path as TABLET_BALLOONS_BIRD2, so any of the
     * four bird paths can be built from an index 0 to 3.
     */
    public static final String TABLET_BALLOONS_BIRD_ = "sfx/sounds/tablet_balloons/birds/";
    public static final String TABLET_BALLOONS_BIRD0 = "sfx/sounds/tablet_balloons/birds/0.ogg";
    public static final String TABLET_BALLOONS_BIRD1 = "sfx/sounds/tablet_balloons/birds/1.ogg";
    public static final String TABLET_BALLOONS_BIRD2 = "sfx/sounds/tablet_balloons/birds/2.ogg";
    public static final String TABLET_BALLOONS_BIRD3 = "sfx/sounds/tablet_balloons/birds/3.ogg";

    public static final String TABLET_OSTRICH_JUMP_STAR = "sfx/sounds/tablet_ostrich/star.ogg";
    public static final String TABLET_OSTRICH_JUMP_FLY = "sfx/sounds/tablet_ostrich/fly.ogg";
    public static final String TABLET_OSTRICH_JUMP_TIME = "sfx/sounds/tablet_ostrich/time.ogg";
    public static final String TABLET_OSTRICH_JUMP_SPEED_UP = "sfx/sounds/tablet_ostrich/speedup.ogg";

    public static final String TABLET_TREE_JUMP_GIFT = "sfx/sounds/tablet_tree_jump/gift.ogg";
    public static final String TABLET_TREE_JUMP_TIME = "sfx/sounds/tablet_tree_jump/time.ogg";
    /**
     * The jump sound's file is named 1.ogg, so the constant name and the file name differ.
     */
    public static final String TABLET_TREE_JUMP_JUMP = "sfx/sounds/tablet_tree_jump/1.ogg";
    
    //PANEL CONTROL
    public static final String PANEL_CONTROL_RESULT = "sfx/sounds/panel_control/result.ogg";


    // ALL SCENES CLICK
    public static final String ALL_SCENES_CLICK_0 = "sfx/sounds/all_scenes/click_0.ogg";
    /**
     * Desire and waiting are loaded together with the click sound by each room loader (start,
     * kitchen, game room, bathroom, bedroom), but not by the menu or tablet loaders.
     */
    public static final String ALL_SCENES_DESIRE = "sfx/sounds/all_scenes/desire.ogg";
    public static final String ALL_SCENES_WAITING = "sfx/sounds/all_scenes/waiting.ogg";

    /**
     * Holds one entry per fPlay call, so a track played three times is held three times; entries
     * stay until fStopAllSound clears the list, and fStopTrack does not remove them.
     */
    private ArrayList<Sound> mSounds;

    public SoundY() {
        // 40 is only the starting capacity; the list grows past it as more plays are recorded.
        mSounds = new ArrayList<Sound>(40);
        // The returned Sound is discarded, so this lookup puts nothing into mSounds.
        MainY.fGetAssetManagerY().fGetSound(ALL_SCENES_CLICK_0);
    }

    /**
     * Plays at full volume, 1 being the top of the 0 to 1 range that libGDX Sound.play takes.
     */
    public void fPlay(String track) {
        fPlay(track, 1);
    }

    /**
     * libGDX Sound.stop() stops every playing instance of that sound, so two overlapping plays of
     * the same track both end here. The Sound stays in mSounds, and a later fStopAllSound stops it
     * again.
     */
    public void fStopTrack(String track) {
        Sound sound = MainY.fGetAssetManagerY().fGetSound(track);
        sound.stop();
    }

    /**
     * Calls stop() once per entry, so a Sound recorded twice is stopped twice, which just stops it
     * again; with an empty list nothing happens.
     */
    public void fStopAllSound() {
        for (Sound sound : mSounds) {
            sound.stop();
        }

        // Clearing keeps the list from growing across scenes; sounds played after this are
        // recorded afresh.
        mSounds.clear();
    }

    /**
     * The instance id returned by play is not kept, so playback can only be stopped per sound
     * through fStopTrack or fStopAllSound, never one instance alone.
     */
    public void fPlay(String track, float volume) {
        Sound sound = MainY.fGetAssetManagerY().fGetSound(track);
        mSounds.add(sound);
        sound.play(volume);
    }

    //---------------------------------------------------- LOAD DATA -----------------------------------------------
    public void fLoadMenuSounds() {
        // The menu needs only the click sound.
        MainY.fGetAssetManagerY().fLoadSound(ALL_SCENES_CLICK_0);
    }

    /**
     * Each room loader first loads the three all-scene sounds and then its own, so the shared
     * paths are requested again whenever another room loader runs.
     */
    public void fLoadStartSounds() {
        MainY.fGetAssetManagerY().fLoadSound(ALL_SCENES_CLICK_0);
        MainY.fGetAssetManagerY().fLoadSound(ALL_SCENES_DESIRE);
        MainY.fGetAssetManagerY().fLoadSound(ALL_SCENES_WAITING);

        MainY.fGetAssetManagerY().fLoadSound(START_BODY);
        MainY.fGetAssetManagerY().fLoadSound(START_BOW);
        MainY.fGetAssetManagerY().fLoadSound(START_HAND);
        MainY.fGetAssetManagerY().fLoadSound(START_HEAD);
        MainY.fGetAssetManagerY().fLoadSound(START_LEG);
    }

    public void fLoadKitchenSounds() {
        MainY.fGetAssetManagerY().fLoadSound(ALL_SCENES_CLICK_0);
        MainY.fGetAssetManagerY().fLoadSound(ALL_SCENES_DESIRE);
        MainY.fGetAssetManagerY().fLoadSound(ALL_SCENES_WAITING);

        MainY.fGetAssetManagerY().fLoadSound(KITCHEN_DRINK_MILK);
        MainY.fGetAssetManagerY().fLoadSound(KITCHEN_EAT_APPLE);
        MainY.fGetAssetManagerY().fLoadSound(KITCHEN_EAT_CAKE);
        MainY.fGetAssetManagerY().fLoadSound(KITCHEN_EAT_PORRIDGE);
        MainY.fGetAssetManagerY().fLoadSound(KITCHEN_HAPPY_EAT);
        MainY.fGetAssetManagerY().fLoadSound(KITCHEN_WAITING_EAT);
    }

    public void fLoadGameRoomSounds() {
        MainY.fGetAssetManagerY().fLoadSound(ALL_SCENES_CLICK_0);
        MainY.fGetAssetManagerY().fLoadSound(ALL_SCENES_DESIRE);
        MainY.fGetAssetManagerY().fLoadSound(ALL_SCENES_WAITING);

        MainY.fGetAssetManagerY().fLoadSound(GAMEROOM_BALL_0);
        MainY.fGetAssetManagerY().fLoadSound(GAMEROOM_BALLON_POP);
        MainY.fGetAssetManagerY().fLoadSound(GAMEROOM_BALLOON_APPEAR);
        MainY.fGetAssetManagerY().fLoadSound(GAMEROOM_CONFETTI_0);
        MainY.fGetAssetManagerY().fLoadSound(GAMEROOM_DRUM_0);
        MainY.fGetAssetManagerY().fLoadSound(GAMEROOM_JOY);
        MainY.fGetAssetManagerY().fLoadSound(GAMEROOM_JOY_LONG);
        MainY.fGetAssetManagerY().fLoadSound(GAMEROOM_RATTLE);
    }

    public void fLoadBathroomSounds() {
        MainY.fGetAssetManagerY().fLoadSound(ALL_SCENES_CLICK_0);
        MainY.fGetAssetManagerY().fLoadSound(ALL_SCENES_DESIRE);
        MainY.fGetAssetManagerY().fLoadSound(ALL_SCENES_WAITING);

        MainY.fGetAssetManagerY().fLoadSound(BATH_BUBBLE_POP);
        MainY.fGetAssetManagerY().fLoadSound(BATH_CLOSE_EYE_0);
        MainY.fGetAssetManagerY().fLoadSound(BATH_CLOSE_EYE_1);
        MainY.fGetAssetManagerY().fLoadSound(BATH_DUCK_0);
        MainY.fGetAssetManagerY().fLoadSound(BATH_JOY_0);
        MainY.fGetAssetManagerY().fLoadSound(BATH_PISTOL_SHOOT);
        MainY.fGetAssetManagerY().fLoadSound(BATH_SHIP_1);
        MainY.fGetAssetManagerY().fLoadSound(BATH_WATER_POP_0);
    }

    public void fLoadBedroomSounds() {
        MainY.fGetAssetManagerY().fLoadSound(ALL_SCENES_CLICK_0);
        MainY.fGetAssetManagerY().fLoadSound(ALL_SCENES_DESIRE);
        MainY.fGetAssetManagerY().fLoadSound(ALL_SCENES_WAITING);

        MainY.fGetAssetManagerY().fLoadSound(BEDROOM_FALLING_ASLEEP_0);
        MainY.fGetAssetManagerY().fLoadSound(BEDROOM_FALLING_ASLEEP_1);
        MainY.fGetAssetManagerY().fLoadSound(BEDROOM_NIGHTLIGHT_SWITCH);
        MainY.fGetAssetManagerY().fLoadSound(BEDROOM_WARMED_1);
        MainY.fGetAssetManagerY().fLoadSound(BEDROOM_YAWN);
        MainY.fGetAssetManagerY().fLoadSound(BEDROOM_WAKEUP);
    }

    /**
     * Like the menu, the game chooser loads only the click sound.
     */
    public void fLoadTabletChooseGameSounds() {
        MainY.fGetAssetManagerY().fLoadSound(ALL_SCENES_CLICK_0);
    }

    /**
     * Each tablet game loads its own sounds plus the control panel result sound and the click, but
     * not desire or waiting.
     */
    public void fLoadTabletBalloonsSounds() {
        MainY.fGetAssetManagerY().fLoadSound(TABLET_BALLOONS_POP0);
        MainY.fGetAssetManagerY().fLoadSound(TABLET_BALLOONS_POP1);
        MainY.fGetAssetManagerY().fLoadSound(TABLET_BALLOONS_POP2);
        MainY.fGetAssetManagerY().fLoadSound(TABLET_BALLOONS_BIRD0);
        MainY.fGetAssetManagerY().fLoadSound(TABLET_BALLOONS_BIRD1);
        MainY.fGetAssetManagerY().fLoadSound(TABLET_BALLOONS_BIRD2);
        MainY.fGetAssetManagerY().fLoadSound(TABLET_BALLOONS_BIRD3);

        // The result and click sounds are loaded by all three tablet game loaders.
        MainY.fGetAssetManagerY().fLoadSound(PANEL_CONTROL_RESULT);
        MainY.fGetAssetManagerY().fLoadSound(ALL_SCENES_CLICK_0);
    }

    public void fLoadTabletOstrichJumpSounds() {
        MainY.fGetAssetManagerY().fLoadSound(TABLET_OSTRICH_JUMP_STAR);
        MainY.fGetAssetManagerY().fLoadSound(TABLET_OSTRICH_JUMP_FLY);
        MainY.fGetAssetManagerY().fLoadSound(TABLET_OSTRICH_JUMP_TIME);
        MainY.fGetAssetManagerY().fLoadSound(TABLET_OSTRICH_JUMP_SPEED_UP);
        MainY.fGetAssetManagerY().fLoadSound(PANEL_CONTROL_RESULT);
        MainY.fGetAssetManagerY().fLoadSound(ALL_SCENES_CLICK_0);
    }

    public void fLoadTabletTreeJumpSounds() {
        MainY.fGetAssetManagerY().fLoadSound(TABLET_TREE_JUMP_JUMP);
        MainY.fGetAssetManagerY().fLoadSound(TABLET_TREE_JUMP_GIFT);
        MainY.fGetAssetManagerY().fLoadSound(TABLET_TREE_JUMP_TIME);
        MainY.fGetAssetManagerY().fLoadSound(PANEL_CONTROL_RESULT);
        MainY.fGetAssetManagerY().fLoadSound(ALL_SCENES_CLICK_0);
    }
}
