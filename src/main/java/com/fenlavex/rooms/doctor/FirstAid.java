/*
 * Doctor calls reset, sets active, and then calls update once a frame. Each update reads the
 * touch, moves through the steps and draws the whole mini game through drawGame. When victoryT
 * runs down to zero, dispose clears active, passes completedGame to Doctor.leaveMiniGame and frees
 * the skin assets.
 */
package com.fenlavex.rooms.doctor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;

/**
 * First-aid mini game on the patient's skin: rub the four dirt spots off with the sponge, tap the
 * wound to pull the splinter with the pincers, three times to stitch it, and once to bandage it.
 */
public class FirstAid {
    static final float[][] DIRT = {{290, 330}, {510, 330}, {290, 150}, {510, 150}};
    public boolean active;
    private boolean completedGame, justTouched, isTouched;
    private float x, y;
    /**
     * -1 while playing; any value from 0 up is the closing fade. The exit button sets 1 and a win
     * sets 1.5, so after a win the picture stays fully visible for half a second, because alpha is
     * min(victoryT, 1).
     */
    private float victoryT;
    private int patientColor;
    /** 0 cleaning, 1 splinter, 2 stitching, 3 bandage, 4 done. */
    public int step;
    private int stitches;
    private float splinterY;
    /**
     * Opacity of each dirt spot, from 1 down to 0; step 0 ends only when all four reach 0.
     */
    private float[] dirtAlpha = new float[4];
    Circle woundCirc = new Circle(400, 240, 110);
    SpriteBatch batch;
    Doctor d;
    AssetLoader a;

    FirstAid(Doctor d) {
        batch = d.b;
        this.d = d;
        a = d.a;
    }

    public void reset(int color) {
        patientColor = color;
        completedGame = false;
        victoryT = -1;
        step = 0;
        stitches = 0;
        splinterY = 0;
        for (int i = 0; i < 4; i++)
            dirtAlpha[i] = 1;
    }

    public void update(float delta) {
        //convert mouse pos into own pixel coordinate system
        x = Gdx.input.getX() * 800 / (float)Gdx.graphics.getWidth();
        y = (Gdx.graphics.getHeight() - Gdx.input.getY()) * 480 / (float)Gdx.graphics.getHeight();
        justTouched = Gdx.input.justTouched();
        isTouched = Gdx.input.isTouched();
        // Leaving through the exit starts the fade with completedGame still false, so Doctor gives
        // the bed its disease back.
        if (justTouched && d.exitCirc.contains(x, y))
            victoryT = 1;
        else if (victoryT == -1) {
            if (step == 0 && isTouched) {
                boolean clean = true;
                for (int i = 0; i < 4; i++) {
                    if (Vector2.dst(x, y, DIRT[i][0], DIRT[i][1]) < 50)
                        dirtAlpha[i] = Math.max(0, dirtAlpha[i] - delta * 2);
                    clean &= dirtAlpha[i] == 0;
                }
                // Cleaning is only checked while the screen is held, so the last spot must be
                // rubbed to 0 before step 1 starts.
                if (clean)
                    step = 1;
            } else if (justTouched && woundCirc.contains(x, y)) {
                if (step == 1) {
                    d.g.playSound(a.splinterS);
                    step = 2;
                } else if (step == 2) {
                    d.g.playSound(a.needleS);
                    // Each tap adds one stitch; the third one moves the game to the bandage.
                    if (++stitches == 3)
                        step = 3;
                } else if (step == 3) {
                    d.g.playSound(a.bandageS);
                    step = 4;
                    // Only this branch sets completedGame, so Doctor pays only after the bandage
                    // is on.
                    victoryT = 1.5f;
                    completedGame = true;
                }
            }
        }
        // The pulled splinter flies up and fades.
        if (step > 1 && splinterY < 300)
            splinterY += delta * 600;
        // The mini game draws itself from update, which is why Doctor.draw draws nothing while a
        // mini game is active.
        drawGame();

        if (victoryT > -1) {	//end screen
            victoryT -= delta;
            // Clamping at 0 keeps the fade alpha from going negative on the frame that ends the
            // game.
            if (victoryT <= 0) {
                victoryT = 0;
                dispose();
            }
        }
    }

    public void drawGame() {
        batch.getProjectionMatrix().setToOrtho2D(0, 0, 800, 480);
        batch.begin();
        // Full alpha while playing; during the fade everything except the exit button fades with
        // victoryT.
        float alpha = victoryT >= 0 ? Math.min(victoryT, 1) : 1;
        // Tints the skin by the patient colour given to reset, which indexes Needles.COLOR.
        float[] c = Needles.COLOR[patientColor];
        batch.setColor(c[0], c[1], c[2], alpha);
        // The opaque background is drawn without blending only while playing; during the fade it
        // needs blending to become transparent.
        if (victoryT == -1)
            batch.disableBlending();
        batch.draw(a.skinR, 0, 0, 800, 480);
        if (victoryT == -1)
            batch.enableBlending();
        batch.setColor(1,1,1,alpha);
        // The large wound is shown until the stitches are done, and the small one from the bandage
        // step onwards.
        d.m.drawTexture(step < 3 ? a.woundR : a.smallWoundR, 400, 240);
        for (int i = 0; i < stitches; i++)
            d.m.drawTexture(a.threadR, 340 + i * 60, 240);
        if (step == 4)
            d.m.drawTexture(a.bandageLargeR, 400, 240);
        batch.setColor(1,1,1,alpha * Math.max(0, 1 - splinterY / 300));
        d.m.drawTexture(a.splinterR, 400, 240 + splinterY);
        for (int i = 0; i < 4; i++) {
            batch.setColor(1,1,1,alpha * dirtAlpha[i]);
            d.m.drawTexture(a.dirtR[i], DIRT[i][0], DIRT[i][1]);
        }
        // The tool of the step follows the finger and waits in the corner otherwise.
        batch.setColor(1,1,1,alpha);
        // Each step has its own tool; the pincers switch to their closed picture while held.
        TextureRegion tool = step == 0 ? a.spongeR : step == 1 ? (isTouched ? a.pincers0R : a.pincersR) : step == 2 ? a.needleR : a.bandageR;
        if (step < 4)
            d.m.drawTexture(tool, isTouched ? x : 680, isTouched ? y : 90);
        batch.setColor(1,1,1,1);
        d.m.drawTexture(d.g.a.button_exitR, d.exitCirc.x, d.exitCirc.y);
        batch.end();
    }

    public void dispose() {
        active = false;
        d.leaveMiniGame(completedGame);
        a.loadSkin(false);
    }
}
