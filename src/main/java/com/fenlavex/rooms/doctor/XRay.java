package com.fenlavex.rooms.doctor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

/**
 * X-ray mini game. The x-ray of a hand, the bones or the chest lies in six pieces beside its
 * contour; dragging every piece onto its faintly shown place completes the picture.
 */
public class XRay {
    public boolean active;
    private boolean completedGame, justTouched, isTouched;
    private float x, y;
    private float victoryT;
    private int dragged, placedCount;
    /** Where each piece lies, and its place in the contour. */
    public Vector2[] pos = new Vector2[6], place = new Vector2[6];
    public boolean[] placed = new boolean[6];
    private TextureRegion contour;
    private TextureRegion[] piece;
    Random gen = new Random();
    SpriteBatch batch;
    Doctor d;
    AssetLoader a;

    XRay(Doctor d) {
        batch = d.b;
        this.d = d;
        a = d.a;
        for (int i = 0; i < 6; i++)
            place[i] = new Vector2(345 + i % 2 * 110, 350 - i / 2 * 110);
    }

    public void reset() {
        completedGame = false;
        victoryT = -1;
        dragged = -1;
        placedCount = 0;
        int type = gen.nextInt(3);
        contour = type == 0 ? a.contourHandR : type == 1 ? a.contourBonesR : a.contourChestR;
        piece = type == 0 ? a.handR : type == 1 ? a.boneR : a.ribR;
        // The pieces start on the six spots left and right of the contour, shuffled.
        for (int i = 0; i < 6; i++) {
            placed[i] = false;
            pos[i] = new Vector2(i < 3 ? 120 : 680, 120 + i % 3 * 120);
        }
        for (int i = 5; i > 0; i--) {
            int j = gen.nextInt(i + 1);
            Vector2 t = pos[i];
            pos[i] = pos[j];
            pos[j] = t;
        }
    }

    public void update(float delta) {
        //convert mouse pos into own pixel coordinate system
        x = Gdx.input.getX() * 800 / (float)Gdx.graphics.getWidth();
        y = (Gdx.graphics.getHeight() - Gdx.input.getY()) * 480 / (float)Gdx.graphics.getHeight();
        justTouched = Gdx.input.justTouched();
        isTouched = Gdx.input.isTouched();
        if (justTouched) {
            if (d.exitCirc.contains(x, y))
                victoryT = 1;
            for (int i = 5; i >= 0 && victoryT == -1; i--)
                if (!placed[i] && pos[i].dst(x, y) < 50) {
                    dragged = i;
                    break;
                }
        }
        // A dragged piece follows the finger and snaps into its place when let go near it.
        if (dragged > -1) {
            pos[dragged].set(x, y);
            if (!isTouched) {
                if (pos[dragged].dst(place[dragged]) < 40) {
                    placed[dragged] = true;
                    d.g.playSound(a.skeletonS);
                    if (++placedCount == 6) {
                        victoryT = 1.5f;
                        completedGame = true;
                    }
                }
                dragged = -1;
            }
        }
        drawGame();

        if (victoryT > -1) {	//end screen
            victoryT -= delta;
            if (victoryT <= 0) {
                victoryT = 0;
                dispose();
            }
        }
    }

    public void drawGame() {
        batch.getProjectionMatrix().setToOrtho2D(0, 0, 800, 480);
        batch.begin();
        float alpha = victoryT >= 0 ? Math.min(victoryT, 1) : 1;
        batch.setColor(1,1,1,alpha);
        if (victoryT == -1)
            batch.disableBlending();
        batch.draw(a.xrayR, 0, 0, 800, 480);
        if (victoryT == -1)
            batch.enableBlending();
        d.m.drawTexture(contour, 400, 240);
        for (int i = 0; i < 6; i++) {
            batch.setColor(1, 1, 1, placed[i] ? alpha : alpha * .4f);
            d.m.drawTexture(piece[i], place[i].x, place[i].y);
        }
        batch.setColor(1,1,1,alpha);
        for (int i = 0; i < 6; i++)
            if (!placed[i])
                d.m.drawTexture(piece[i], pos[i].x, pos[i].y);
        batch.setColor(1,1,1,1);
        d.m.drawTexture(d.g.a.button_exitR, d.exitCirc.x, d.exitCirc.y);
        batch.end();
    }

    public void dispose() {
        active = false;
        d.leaveMiniGame(completedGame);
        a.loadXRay(false);
    }
}
