package com.fenlavex.rooms;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Align;
import com.fenlavex.handlers.AppHandler;
import com.fenlavex.hippo.Game;

/**
 * The way from level to level, shown after a level up: one checkpoint a level, the pet walking
 * from the last one to the one of its new level, then back to the main room.
 */
public class ProgressionMap extends AppHandler {
	static final float WALK = 2, STAY = 1.5f;
	/** x, y of each checkpoint, one pair a level. */
	public float[] cpCoords = { 240, 70, 350, 110, 410, 180, 340, 240, 220, 270, 100, 310, 80, 390, 190, 430, 320, 450, 410, 510, 350, 590, 230, 610, 110, 650, 120, 730, 250, 760 };
	Texture backgroundT, checkpointT;
	TextureRegion checkpointR;
	float timer;

	public ProgressionMap(Game g) {
		super(g);
		landscape = false;
	}

	@Override
	public void update(float delta) {
		this.delta = delta;
		timer += delta;
		if (timer >= WALK && timer - delta < WALK)
			g.pet.setIdle();
		if (timer >= WALK + STAY)
			leave();
	}

	@Override
	public void load() {
		m.setOrientation(true);
		g.app = this;
		backgroundT = new Texture("progressionMap/background.png");
		checkpointT = new Texture("progressionMap/checkpoint.png");
		checkpointR = new TextureRegion(checkpointT);
		g.pet.setSize(.25f);
		g.pet.spine.setAnimation("walk", true);
		timer = 0;
	}

	@Override
	public void leave() {
		g.appTransition.start(Game.APP_TO_MAIN);
	}

	@Override
	public void draw() {
		int cp = g.stats.level - 1, from = Math.max(cp - 1, 0);
		b.begin();
		b.draw(backgroundT, 0, 0);
		a.font.getData().setScale(.3f);
		a.font.setColor(Color.BLACK);
		for (int i = 0; i < cpCoords.length / 2; i++) {
			// A checkpoint turns gold once the pet has reached it.
			b.setColor(i < cp || (i == cp && timer >= WALK) ? Color.GOLD : Color.GRAY);
			m.drawTexture(checkpointR, cpCoords[i * 2], cpCoords[i * 2 + 1]);
			a.font.draw(b, Integer.toString(i + 1), cpCoords[i * 2] - 50, cpCoords[i * 2 + 1] + 8, 100, Align.center, false);
		}
		b.setColor(Color.WHITE);
		float t = Math.min(timer / WALK, 1);
		g.pet.draw(MathUtils.lerp(cpCoords[from * 2], cpCoords[cp * 2], t), MathUtils.lerp(cpCoords[from * 2 + 1], cpCoords[cp * 2 + 1], t), delta);
		b.end();
	}

	@Override
	public void dispose() {
		backgroundT.dispose();
		checkpointT.dispose();
	}
}
