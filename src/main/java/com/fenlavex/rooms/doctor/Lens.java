/*
 * A letter-picking mini-game in which the player spells a randomly chosen word one letter at a
 * time by tapping, among eight tiles, the one showing the next letter sharply while the other
 * seven show random blurred letters. reset must run before update, because it chooses correctWord
 * and lays out the first tiles. update runs once per frame: it reads the pointer, reshuffles the
 * tiles, fades them out after a correct tap and back in with the next letter, then draws.
 * Finishing the word or tapping exit starts a countdown that fades the scene, after which dispose
 * returns control to the Doctor with the completion flag.
 */
package com.fenlavex.rooms.doctor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import java.util.Random;

public class Lens {
    /**
     * Each word is a sequence of indices 0–9 into the letter textures, three to five long, so it
     * always fits the five slots of word.
     */
    protected static final int FENLAVEX[] = new int[]{1,6,5,3,5};
    protected static final int HOUSE[] = new int[]{2,5,8,7,0};
    protected static final int MOY[] = new int[]{4,5,9};
    protected static final int JOY[] = new int[]{3,5,9};
    protected static final int EYE[] = new int[]{0,9,0};
    protected static final int FOFO[] = new int[]{1,5,1,5};
    static final int MOUSE[] = new int[]{4,5,8,7,0};
    static final int JERRY[] = new int[]{3,0,6,6,9};
    static final int YUMMY[] = new int[]{9,8,4,4,9};
    static final int MORE[] = new int[]{4,5,6,0};
    protected static final int WORDS[][] = new int[][]{FENLAVEX,HOUSE,MOY,JOY,EYE,FOFO,MOUSE,JERRY,YUMMY,MORE};
    private int correctWord[];
    /**
     * The index of the letter the sharp tile shows, appended to word once the fade-out ends.
     */
    private int correctLetter;
    private int correctLens;		//tile with a letter prepared
    Random gen = new Random();
    private int wordLength;
    /**
     * A value of -1 marks an empty slot, which drawLevel skips.
     */
    private int word[] = new int[]{-1,-1,-1,-1,-1};
    private float x, y;
    private float delta;
    private float scrambleT;
    private float letterAlpha = 1, letterTargetAlpha = 1; //fade of the letter tiles
    Array<Letter> letter = new Array<Letter>();
    private boolean completedGame, justTouched, isTouched;
    private float victoryT;
    public boolean active;
    SpriteBatch batch;
    Doctor d;
    AssetLoader a;

    Lens(Doctor d){
        batch = d.b;
        this.d = d;
        a = d.a;
    }

    public void reset() {
        letterAlpha = 1;
        letterTargetAlpha = 1;
        completedGame = false;
        // A value of -1 means no countdown is running; update and drawGame test for exactly -1.
        victoryT = -1;
        for (int i = 0; i < 5; i++)
            word[i] = -1;
        wordLength = 0;
        // wordLength must be zeroed first, since newLetters reads correctWord[wordLength].
        newWord();
    }

    public void newWord() {
        correctWord = WORDS[gen.nextInt(WORDS.length)];
        newLetters();
    }

    public void newLetters() {
        letter.clear();
        correctLetter = correctWord[wordLength];
        // Slots 0–7 go row by row: 0–3 at y 90 and 4–7 at y 275, with x = 120 + 188 per column, so
        // slot 6 sits at (496, 275).
        correctLens = gen.nextInt(8);
        if (correctLens < 4)
            letter.add(new Letter(120 + 188*correctLens, 90, correctLetter, correctLens, a.letterR[correctLetter]));
        else
            letter.add(new Letter(120 + 188*(correctLens-4), 275, correctLetter, correctLens, a.letterR[correctLetter]));
        // The remaining seven slots get random blurred letters; one may match the correct letter,
        // but only the slot equal to correctLens counts as a hit.
        int r, lens = 0;
        for (int i = 0; i < 2; i++)
            for (int j = 0; j < 4; j++) {
                if (lens != correctLens) {
                    r = gen.nextInt(10);
                    letter.add(new Letter(120 + 188*j, 90 + 185*i, r, lens, a.blurredR[r]));
                }
                lens++;
            }

    }

    public void update(float delta) {
        this.delta = delta;
        //convert mouse pos into own pixel coordinate system
        x = Gdx.input.getX() * 800 / (float)Gdx.graphics.getWidth();
        y = (Gdx.graphics.getHeight() - Gdx.input.getY()) * 480 / (float)Gdx.graphics.getHeight();
        justTouched = Gdx.input.justTouched();
        isTouched = Gdx.input.isTouched();

        // Reshuffles the tiles every 0.5 s, but only while no fade-out is running and the word is
        // unfinished.
        if (letterTargetAlpha == 1 && wordLength < correctWord.length) {
            scrambleT -= delta;
            if (scrambleT < 0) {
                scrambleT = .5f;
                newLetters();
            }
        }
        // Exiting starts a one-second fade but leaves completedGame unchanged, so an early exit
        // reports an unfinished game.
        if (justTouched) {
            if (d.exitCirc.contains(x, y))
                victoryT = 1;
        }
        //fade out letters after a correct pick, add the letter to the word, then fade back in
        if (letterAlpha < letterTargetAlpha) {
            letterAlpha += delta * 1.5f;
            if (letterAlpha > 1)
                letterAlpha = 1;
        }
        else if (letterAlpha > letterTargetAlpha) {
            letterAlpha -= delta * 1.5f;
            if (letterAlpha <= 0) {
                letterAlpha = 0;
                // The letter is added only when the tiles are invisible, and newLetters swaps the
                // tiles before they fade back in; at 1.5 per second, each direction takes about
                // 0.67 s.
                word[wordLength++] = correctLetter;
                if (wordLength == correctWord.length) { //finished word
                    victoryT = 1.5f;
                    completedGame = true;
                }
                else //next letter
                    newLetters();
                // Setting the target back to 1 also restarts the reshuffle timer, which is paused
                // while the target is 0.
                letterTargetAlpha = 1;
            }
        }
        int i = letter.size-1;
        for (;i >= 0; i--) {
            Letter l = letter.get(i);
            l.update(letterAlpha);
            // Taps count only while the tiles are fully shown and the word is unfinished, so a
            // fade cannot take a second pick; a wrong tile does nothing.
            if (justTouched && l.bounds.contains(x, y) && letterAlpha == 1 && wordLength < correctWord.length) {
                if (correctLens == l.lens) {
                    d.g.playSound(a.clickS);
                    letterTargetAlpha = 0;
                    // Gives the freshly shown tiles a full half second before the first reshuffle.
                    scrambleT = .5f;
                    break;
                }
            }
        }
        drawGame();

        // With a start of 1.5, the tint stays clamped at 1 for half a second and then fades over
        // the last second.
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
        // When idle, the background is drawn opaque with blending off; during the countdown,
        // everything after it takes the tint alpha min(victoryT, 1).
        if (victoryT >= 0) {
            float alpha = victoryT;
            if (alpha > 1)
                alpha = 1;
            batch.setColor(1,1,1,alpha);
        }
        if (victoryT == -1)
            batch.disableBlending();
        batch.draw(a.lensR, 0, 0, 800, 480);
        if (victoryT == -1)
            batch.enableBlending();
        drawLevel();
        // Restores full opacity so the exit button never fades.
        batch.setColor(1,1,1,1);
        d.m.drawTexture(d.g.a.button_exitR, d.exitCirc.x, d.exitCirc.y);
        batch.end();
    }

    public void drawLevel() {
        for (Letter l : letter)
            l.draw();
        //draw correct letters
        if (word[0] > -1)
            batch.draw(a.letterR[word[0]], 260 - a.w(a.letterR[word[0]])/2, 430 - a.h(a.letterR[word[0]])/2, a.w(a.letterR[word[0]]), a.h(a.letterR[word[0]]));

        if (word[1] > -1)
            batch.draw(a.letterR[word[1]], 320 - a.w(a.letterR[word[1]])/2, 430 - a.h(a.letterR[word[1]])/2, a.w(a.letterR[word[1]]), a.h(a.letterR[word[1]]));

        if (word[2] > -1)
            batch.draw(a.letterR[word[2]], 380 - a.w(a.letterR[word[2]])/2, 430 - a.h(a.letterR[word[2]])/2, a.w(a.letterR[word[2]]), a.h(a.letterR[word[2]]));

        if (word[3] > -1)
            batch.draw(a.letterR[word[3]], 440 - a.w(a.letterR[word[3]])/2, 430 - a.h(a.letterR[word[3]])/2, a.w(a.letterR[word[3]]), a.h(a.letterR[word[3]]));

        if (word[4] > -1)
            batch.draw(a.letterR[word[4]], 500 - a.w(a.letterR[word[4]])/2, 430 - a.h(a.letterR[word[4]])/2, a.w(a.letterR[word[4]]), a.h(a.letterR[word[4]]));
    }

    public void dispose() {
        active = false;
        // completedGame is true only if the word was finished, even if exit was tapped afterwards.
        d.leaveMiniGame(completedGame);
        a.loadLens(false);
    }

    /**
     * One tile; lens is its slot number, which update compares with correctLens to judge a tap.
     */
    private class Letter {
        Vector2 pos;
        int lens;
        int type;
        TextureRegion texture;
        private float alpha;
        boolean alive;
        Circle bounds;

    public Letter(float x, float y, int type, int lens, TextureRegion texture) {
        pos = new Vector2();
        pos.set(x,y);
        this.lens = lens;
        this.type = type;
        this.texture = texture;
        alpha = 1;
        alive = true;
        // The hit circle's radius is the full region width, not half of it.
        bounds = new Circle(x, y, texture.getRegionWidth());
    }

    public void update(float alpha) {
        this.alpha = alpha;
    }

    public void draw() {
        // The tile fades within the end screen's fade, whose tint is left for the word drawn next.
        float fade = batch.getColor().a;
        batch.setColor(1,1,1,alpha*fade);
        batch.draw(texture, pos.x - a.w(texture)/2, pos.y - a.h(texture)/2, a.w(texture)/2, a.h(texture)/2, a.w(texture), a.h(texture), 1, 1, 0);
        batch.setColor(1,1,1,fade);
    }
}
}
