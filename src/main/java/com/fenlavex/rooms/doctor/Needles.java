/*
 * Runs a needle-matching mini-game on a fixed 800x480 virtual screen, in which a needle slides
 * left to right across the top and the player taps the matching one of three lower needles while
 * it crosses the centre. Each update call reads input, draws the previous frame's state, moves the
 * needle and checks for a hit. reset must run first to pick the tint and first needle type.
 * victoryT is shared state: -1 means playing, and any value of 0 or more means fading out, after
 * which dispose hands the result back to doctor.
 */
package com.fenlavex.rooms.doctor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;

import java.util.Random;

public class Needles {
	Doctor doctor;
	AssetLoader assets;
	SpriteBatch batch;
	
	protected static final float[] PINK = new float[] {0.890196078f, 0.607843137f, 0.835294118f};
	protected static final float[] GREEN = new float[] {0.803921569f, 0.870588235f, 0.529411765f};
	protected static final float[] BLUE = new float[] {0.447058824f, 0.603921569f, 0.850980392f};
	protected static final float[] YELLOW = new float[] {1, 0.890196078f, 0.458823529f};

	/**
	 * Indexed by patientColor, so reset must receive 0 to 3 or the draw calls index past the
	 * array.
	 */
	protected static final float[][] COLOR = new float[][] {
		YELLOW,
		BLUE,
		GREEN,
		PINK
	};

	private int patientColor;
	private boolean completedGame;
	
	public boolean active;
	
	private float startT;
	private float victoryT;
	
	private float needleX;
	private float needleY;
	private float needleTarget;
	private float needleAlpha = 1;
	/**
	 * Needle type 0 to 2 picks the sprite in needleSR and which hit rectangle counts in
	 * correctNeedle.
	 */
	private int type;
	
	private int successful;
	private int needleToMove;
	private float correctAlpha;
	private float pulse;
	
	private float fadeAlpha;
	
	Random gen = new Random();
	
	private float x;
	private float y;
	private boolean justTouched;
	private boolean isTouched;
	
	private float delta;
	
	/**
	 * Tap zones over the lower needles, one per type, 123 wide and 285 high from the bottom edge;
	 * type 1 accepts x 330 to 453.
	 */
	Rectangle type0Needle = new Rectangle(118,0,123,285);
	Rectangle type1Needle = new Rectangle(330,0,123,285);
	Rectangle type2Needle = new Rectangle(549,0,123,285);
	
	Needles(Doctor doctor) {
		this.batch = doctor.b;
		this.doctor = doctor;
		assets = doctor.a;
	}
	
	public void reset(int color) {
		patientColor = color;
		
		completedGame = false;
		// -1 is the playing sentinel that update, drawGame and drawLevel test for.
		victoryT = -1;
		
		successful = 0;
		type = gen.nextInt(3);
		needleX = 120;
		// Holds the needle still for one second before it starts moving.
		startT = 1;
		
	}
	
	public void update(float delta) {
		this.delta = delta;
		
		// Map screen coordinates to the 800x480 virtual viewport
		x = Gdx.input.getX() * 800f / Gdx.graphics.getWidth();
		// The y axis is flipped because touch y grows downward; on a 1600x960 screen a touch at
		// (800, 240) maps to (400, 360).
		y = (Gdx.graphics.getHeight() - Gdx.input.getY()) * 480f / Gdx.graphics.getHeight();
		
		justTouched = Gdx.input.justTouched();
		isTouched = Gdx.input.isTouched();
		
		if(justTouched) {
			if(doctor.exitCirc.contains(x,y)) {
				// Tapping exit starts a one-second fade and then leaves, with completedGame still
				// false unless five hits were already scored.
				victoryT = 1;
			} 
		}
		
		
		startT -= delta;
		
		if(correctAlpha > 0) {
			correctAlpha -= 0.7f * delta;
			if(correctAlpha < 0) correctAlpha = 0;
		}
		
		drawGame();
		
		if(startT < 0) {
			// At 260 units per second the needle crosses from 120 to 680 in about 2.15 s.
			needleX += 260 * delta;
		}
		
		
		if(needleX > 680) {
			 resetNeedle();
		}
		
		// A hit sets the target to 50, so the chosen lower needle rises at 200/s for 0.25 s. The
		// target then drops to 0, and the next block lowers it at 150/s.
		if(needleY < needleTarget) {
			needleY += 200 * delta;
			if(needleY >= needleTarget) {
				needleY = needleTarget;
				needleTarget = 0;
			}
		}
		
		if(needleY > needleTarget) {
			needleY -= 150 * delta;
			if(needleY <= needleTarget) {
				needleY = needleTarget;
			}
		}
		
		// The centre window is 60 units wide, about 0.23 s at full speed, and only a touch in that
		// frame counts.
		if(needleX > 370 && needleX < 430) {
			if(correctNeedle()) {
				doctor.g.playSound(assets.needleS);
				successful++;
				// Pauses the next needle for a second after each hit.
				startT = 1;
				needleToMove = type;
				needleTarget = 50;
				correctAlpha = 1;
				resetNeedle();
				if(successful >= 5) {
					// 1.5 rather than 1 keeps the scene opaque for half a second before fading,
					// since drawGame clamps fadeAlpha to 1.
					victoryT = 1.5f;
					completedGame = true;
				}
			}
		}
		
		if(victoryT > -1) {
			victoryT -= delta;
			
			if(victoryT <= 0) {
				victoryT = 0;
				dispose();
			}
		}
	}
	
	void resetNeedle() {
		needleX = 120;
		type = gen.nextInt(3);
		
	}
	
	boolean correctNeedle() {
		// Only a fresh touch counts, so holding a finger down cannot score across frames.
		if(justTouched) {
			if(type == 0) {
				if(type0Needle.contains(x, y)) {
					return true;
				}
			} else if(type == 1) {
				if(type1Needle.contains(x, y)) {
					return true;
				}
			} else if(type == 2) {
				if(type2Needle.contains(x, y)) {
					return true;
				}
			}
		}
		return false;
	}
	
	public void drawGame() {
		batch.getProjectionMatrix().setToOrtho2D(0,0,800,480);
		batch.begin();
		
		// While fading, victoryT runs down to 0 and serves directly as the alpha.
		fadeAlpha = victoryT;
		if(fadeAlpha > 1) fadeAlpha = 1;
		
		if(victoryT >= 0) {
			batch.setColor(COLOR[patientColor][0], COLOR[patientColor][1], COLOR[patientColor][2], fadeAlpha);
		} else {
			batch.setColor(COLOR[patientColor][0], COLOR[patientColor][1], COLOR[patientColor][2], 1);
		}
		
		// The full-screen background is opaque while playing, so blending is turned off for it.
		// During the fade it needs blending to show alpha.
		if(victoryT == -1) batch.disableBlending();
		batch.draw(assets.skinR, 0, 0, 800, 480);
		if(victoryT == -1) batch.enableBlending();
		
		setFadeAlpha();
		
		drawLevel();
		
		//mini-game:
		if(victoryT == -1) {
			drawNeedle();
		}

		// correctAlpha decays by 0.7 per second, so the tick fades in about 1.4 s.
		batch.setColor(1,1,1, correctAlpha);
		batch.draw(assets.correctR, 400 - assets.w(assets.correctR)/2, 220, assets.w(assets.correctR), assets.h(assets.correctR));
		
		setFadeAlpha();

		batch.draw(assets.needleAreaR, 400 - assets.w(assets.needleAreaR)/2, 353, assets.w(assets.needleAreaR), assets.h(assets.needleAreaR));

		batch.setColor(1, 1, 1, 1);
		
		doctor.m.drawTexture(doctor.g.a.button_exitR, doctor.exitCirc.x, doctor.exitCirc.y);
		
		batch.end();
	}
	
	void setFadeAlpha() {
		if(victoryT < 0) {
			batch.setColor(1, 1, 1, 1);
		} else {
			batch.setColor(1, 1, 1, fadeAlpha);
		}
	}

	public void drawNeedle() {
		if(needleX >= 120 && needleX <= 220) {
			// The needle fades in over the first 100 units and out over the last 100. At needleX
			// 170 or 630 the alpha is 0.5.
			needleAlpha = (needleX-120)/100;
		} else if(needleX >= 580 && needleX <= 680) {
			needleAlpha = (100-(needleX-580))/100;
		} else {
			needleAlpha = 1;
		}

		batch.setColor(1,1,1, needleAlpha);
		batch.draw(assets.needleSR[type], needleX - assets.w(assets.needleSR[type])/2, 420 - assets.h(assets.needleSR[type])/2, assets.w(assets.needleSR[type]), assets.h(assets.needleSR[type]));
	}



	public void drawLevel() {
		//needles:
		batch.draw(assets.needlesBkR, 0, 360, 800, 120);
		batch.draw(assets.needleBarR, 400 - assets.w(assets.needleBarR)/2, 382, assets.w(assets.needleBarR), assets.h(assets.needleBarR));

		// Only the needle in needleToMove follows needleY. The others rest at -50.
		if(needleToMove == 0) {
			batch.draw(assets.needleLR[0], 180 - assets.w(assets.needleLR[0])/2, needleY + -50, assets.w(assets.needleLR[0]), assets.h(assets.needleLR[0]));
		} else {
			batch.draw(assets.needleLR[0], 180 - assets.w(assets.needleLR[0])/2, -50, assets.w(assets.needleLR[0]), assets.h(assets.needleLR[0]));
		}

		if(needleToMove == 1) {
			batch.draw(assets.needleLR[1], 400 - assets.w(assets.needleLR[1])/2, needleY + -50, assets.w(assets.needleLR[1]), assets.h(assets.needleLR[1]));
		} else {
			batch.draw(assets.needleLR[1], 400 - assets.w(assets.needleLR[1])/2, -50, assets.w(assets.needleLR[1]), assets.h(assets.needleLR[1]));
		}

		if(needleToMove == 2) {
			batch.draw(assets.needleLR[2], 620 - assets.w(assets.needleLR[2])/2, needleY + -50, assets.w(assets.needleLR[2]), assets.h(assets.needleLR[2]));
		} else {
			batch.draw(assets.needleLR[2], 620 - assets.w(assets.needleLR[2])/2, -50, assets.w(assets.needleLR[2]), assets.h(assets.needleLR[2]));
		}

		// In gdx, Color belongs to the attributes of Batch. ... So if you set the color and after that draw something else with this batch. It will also have the same color attributes!
		if(victoryT >= 0) {
			batch.setColor(COLOR[patientColor][0],COLOR[patientColor][1],COLOR[patientColor][2], fadeAlpha);
		} else {
			batch.setColor(COLOR[patientColor][0],COLOR[patientColor][1],COLOR[patientColor][2], 1);
		}
		if(victoryT == -1) {
			batch.draw(assets.needleOverlayR, 158, 220, 44, 52.5f);
			batch.draw(assets.needleOverlayR, 378, 220, 44, 52.5f);
			batch.draw(assets.needleOverlayR, 598, 220, 44, 52.5f);
		}
		setFadeAlpha();
		
		batch.draw(assets.needleProgressR, 765, 362, assets.w(assets.needleProgressR), assets.h(assets.needleProgressR));
		
		doctor.g.a.font.getData().setScale(0.5f);
		// The counter's alpha follows the batch's current alpha, so it fades with the scene.
		doctor.g.a.font.setColor(1, 1, 1, batch.getColor().a);
		doctor.g.a.font.draw(batch, successful + "/5", 562, 405, 200, Align.right, false);
	}


	
	public void dispose() {
		active = false;
		// Reports whether five hits were scored before leaving.
		doctor.leaveMiniGame(completedGame);
		assets.loadSkin(false);
	}
}
