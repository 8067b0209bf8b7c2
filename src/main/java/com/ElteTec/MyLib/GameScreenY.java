/*
 * Provides a base scene2d screen that creates its own sprite batch and stage and routes input to
 * that stage. It renders by clearing and then drawing the stage each frame. Acting is skipped
 * while fSetOnPaused(true) is in effect. The Android back key goes to an overridable hook. hide
 * disposes the stage and batch.
 */
package com.ElteTec.MyLib;

import com.ElteTec.babycare.MainY;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

public class GameScreenY implements Screen {

    /**
     * Freezes actions and animations only; the stage is still drawn each frame.
     */
    protected boolean mIsOnPaused;

    protected SpriteBatch mSpriteBatch;
    protected Stage mStage;
    /**
     * Extra gap, in pixels, added above the ad banner on Android by fGetBottomY.
     */
    public static int ADDITIONAL_HEIGHT = 10;

    public GameScreenY() {
        mSpriteBatch = new SpriteBatch();
        mStage = new Stage(new ScreenViewport(), mSpriteBatch){
            @Override
            public boolean keyDown(int keyCode) {
                // The back key hook runs before normal stage dispatch, so actors still receive the
                // key event.
                if(keyCode == Input.Keys.BACK) fActionButtonBack();
                return super.keyDown(keyCode);
            }
        };

        // Input goes to the screen constructed most recently, because each constructor replaces
        // the global processor.
        Gdx.input.setInputProcessor(mStage);
        Gdx.input.setCatchBackKey(true);
        mSpriteBatch.enableBlending();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        // Standard alpha blending, so textures with partial transparency blend over what is
        // already drawn.
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        fSetGlColor(255,255,255,255);
    }

    public SpriteBatch fGetSpriteBatch() {
        return mSpriteBatch;
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if(!mIsOnPaused) mStage.act(delta);
        mStage.draw();
    }

    protected void fSetGlColor(int r, int g, int b, int a) {
        // Dividing by 256 maps 255 to about 0.996, so the white set in the constructor is very
        // slightly grey.
        Gdx.gl.glClearColor(r / 256f, g / 256f, b / 256f, a / 256f);
    }

    @Override
    public void resize(int width, int height) {
        // The size passed in is ignored; the viewport uses the display size captured by
        // SizeY.fInit, with the camera centred.
        mStage.getViewport().update(SizeY.DISPLAY_WIDTH, SizeY.DISPLAY_HEIGHT, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * Called on every back key press; subclasses override it to navigate or exit.
     */
    protected void fActionButtonBack() {}

    /**
     * Lowest y for controls: on Android the banner strip and ADDITIONAL_HEIGHT lie below it.
     */
    protected float fGetBottomY() {
        if(!Gdx.app.getType().equals(Application.ApplicationType.Android)) return 0;
        return MainY.fGetAdmobAndNetworkY().fGetAdViewHeight() + ADDITIONAL_HEIGHT;
    }

    @Override
    public void hide() {
        // The stage and its batch are disposed when the screen is hidden, so the screen cannot be
        // shown again.
        mStage.dispose();
        mSpriteBatch.dispose();
    }

    @Override
    public void dispose() {

    }

    public void fSetOnPaused(boolean onPaused) {
        mIsOnPaused = onPaused;
    }
    public void fAddActor(Actor actor) {
        mStage.addActor(actor);
    }
    protected void fCreateAdBack() {
    }
}
