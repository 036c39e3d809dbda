/*
 * A tap-the-matching-type mini-game in which seventeen bacteria of nine random types drift inside
 * two circular areas, and the player must tap one whose type equals the target shown at the top.
 * reset must run before update to fill bact and choose the first target. Each frame, update maps
 * the pointer, draws, moves every bacterium, removes those fully faded and counts each removal as
 * a success. After each removal it picks a new target, and on the fifth removal it starts the end
 * countdown, after which dispose returns control with the completion flag.
 */
package com.fenlavex.rooms.doctor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.Random;

public class Micro {
    public boolean active;
    private boolean completedGame;
    Random gen = new Random();
    Array<Bacteria> bact = new Array<Bacteria>();
    private float x, y;
    private float delta;
    SpriteBatch batch;
    private boolean justTouched, isTouched;
    Doctor d;
    AssetLoader a;
    private int targetType;
    private int successful;
    private int level;
    private float victoryT;

    Micro(Doctor d) {
        batch = d.b;
        this.d = d;
        a = d.a;
    }

    public void reset() {
        completedGame = false;
        victoryT = -1;
        successful = 0;
        bact.clear();
        // Each bacterium starts at a random angle and a distance of up to 170 from the left centre
        // (189, 249) or, on a coin flip, the right centre (595, 249); a uniform distance crowds
        // them toward the centres.
        for (int i = 0; i < 17; i++) {
            float len = gen.nextFloat() * 170, ang = gen.nextInt(360);
            float x = MathUtils.cosDeg(ang)*len + 189;
            boolean right = false;
            if (gen.nextBoolean()) {
                x = MathUtils.cosDeg(ang)*len + 595;
                right = true;
            }
            float y = MathUtils.sinDeg(ang)*len + 249;
            int type = gen.nextInt(9);
            bact.add(new Bacteria(x, y, right, type, a.bactR[type], gen.nextInt(360)));
        }
        setNewTarget();
    }

    public void setNewTarget() {
        // Drawing the target from bact rather than from the nine types keeps it among the bacteria
        // still in the list.
        targetType = bact.get(gen.nextInt(bact.size)).type;
    }

    public void update(float delta) {
        this.delta = delta;
        //convert mouse pos into own pixel coordinate system
        x = Gdx.input.getX() * 800 / (float)Gdx.graphics.getWidth();
        y = (Gdx.graphics.getHeight() - Gdx.input.getY()) * 480 / (float)Gdx.graphics.getHeight();
        justTouched = Gdx.input.justTouched();
        isTouched = Gdx.input.isTouched();
        if (justTouched) {
            if (d.exitCirc.contains(x, y))
                victoryT = 1;
        }
        // Drawing comes before the movement, so the frame shows the previous frame's positions.
        drawGame();
        Bacteria b;
        for (int i = bact.size-1; i >= 0; i--) {
            b = bact.get(i);
            b.update();
            // Removal, and so the success count, happens about 0.67 s after the hit, once the fade
            // reaches zero.
            if (b.alpha <= 0) {
                successful++;
                bact.removeIndex(i);
                setNewTarget();
                // The 1.5 s countdown also hides all bacteria, because drawLevel skips them while
                // victoryT is not -1.
                if (successful >= 5) {
                    victoryT = 1.5f;
                    completedGame = true;
                }
            }
            // Only a live bacterium of the target type reacts, and only before the end screen hides
            // them; the break limits each tap to one.
            if (justTouched && b.bounds.contains(x, y) && b.alive && targetType == b.type && victoryT == -1) {
                d.g.playSound(a.laserS);
                b.alive = false;
                break;
            }
        }
        // The tint stays at 1 for the first half second of a 1.5 s countdown, then fades.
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
        if (victoryT >= 0) {
            float alpha = victoryT;
            if (alpha > 1)
                alpha = 1;
            batch.setColor(1,1,1,alpha);
        }
        if (victoryT == -1)
            batch.disableBlending();
        batch.draw(a.microR, 0, 0, 800, 480);
        if (victoryT == -1)
            batch.enableBlending();
        drawLevel();
        batch.setColor(1,1,1,1);
        d.m.drawTexture(d.g.a.button_exitR, d.exitCirc.x, d.exitCirc.y);
        batch.end();
    }

    public void drawLevel() {
        batch.draw(a.bactProgressR, 415, 11, a.w(a.bactProgressR), a.h(a.bactProgressR));

        // The counter's alpha follows the batch tint, so it fades with the end screen.
        d.g.a.font.getData().setScale(.5f);
        d.g.a.font.setColor(1,1,1,batch.getColor().a);
        d.g.a.font.draw(batch, successful+"/5", 272, 55, 200, Align.center, false);

        batch.draw(a.bactR[targetType], 374 - a.w(a.bactR[targetType])/2, 436 - a.h(a.bactR[targetType])/2,
                a.w(a.bactR[targetType]), a.h(a.bactR[targetType]));

        if (victoryT == -1)
            for (Bacteria b : bact)
                b.draw();
    }

    public void dispose() {
        active = false;
        d.leaveMiniGame(completedGame);
        a.loadMicro(false);
    }

    private class Bacteria {
        Vector2 pos = new Vector2();
        Vector2 targetPos = new Vector2();
        int type;
        boolean right;
        TextureRegion texture;
        private float alpha;
        boolean alive;
        private float rotSpeed;
        private float rotation;
        private float moveSpeed;
        Circle bounds;

        public Bacteria(float x, float y, boolean right, int type, TextureRegion texture, int rotation) {
            this.right = right;
            this.rotation = rotation;
            pos.set(x,y);
            this.type = type;
            this.texture = texture;
            alpha = 1;
            alive = true;
            // This radius holds only until the first update, which resets it to 35 every frame
            // around the moving position.
            bounds = new Circle(x, y, 30);
            newTarget();
            // Speeds range from 1 to 1.6 for movement and from 15 to 55 degrees per second for
            // rotation.
            moveSpeed = gen.nextFloat() * .6f + 1;
            rotSpeed = gen.nextFloat() * 40 + 15;
        }

        public void update() {
            rotation += rotSpeed * delta;
            // Lerping by moveSpeed*delta covers a fixed fraction of the remaining gap each frame,
            // so motion eases out; at speed 1.2 and 60 fps, that is about 2% per frame. A squared
            // distance under 2.5, about 1.6 units, triggers a new target.
            pos.lerp(targetPos, moveSpeed*delta);
            if (pos.dst2(targetPos) < 2.5f)
                newTarget();
            // A hit bacterium keeps moving and spinning while it fades.
            if (!alive)
                alpha -= delta * 1.5f;
            if (alpha < 0)
                alpha = 0;
            bounds.set(pos.x, pos.y, 35);
        }

        public void newTarget() {
            float len = gen.nextFloat() * 170, ang = gen.nextInt(360);
            float x = MathUtils.cosDeg(ang)*len + 189;
            if (right)
                x = MathUtils.cosDeg(ang)*len + 595;
            float y = MathUtils.sinDeg(ang)*len + 249;
            targetPos.set(x,y);
        }

        public void kill() {
            alive = false;
        }

        public void draw() {
            // Full tint is restored afterwards so one bacterium's fade doesn't carry over to the
            // next draw.
            batch.setColor(1,1,1,alpha);
            batch.draw(texture, pos.x - a.w(texture)/2, pos.y - a.h(texture)/2, a.w(texture)/2, a.h(texture)/2, a.w(texture), a.h(texture), 1, 1, rotation);
            batch.setColor(1,1,1,1);
        }
    }
}
