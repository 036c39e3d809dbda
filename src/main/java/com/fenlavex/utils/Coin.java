package com.fenlavex.utils;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.fenlavex.hippo.Game;

/**
 * A coin that bursts out from where it was spawned, then flies to the coin counter and vanishes
 * there (alpha 0).
 */
public class Coin {
	static final float BURST_TIME = .4f, SPEED = 900;
	Game g;
	Vector2 pos = new Vector2(), vel = new Vector2(), target = new Vector2();
	float t;
	public float alpha = 1, scale;

	public Coin(Game g, float x, float y, float scale) {
		this.g = g;
		this.scale = scale;
		pos.set(x, y);
		vel.set(MathUtils.random(100, 300), 0).rotateDeg(MathUtils.random(360));
	}

	public void update(float delta) {
		t += delta;
		if (t < BURST_TIME) {
			pos.mulAdd(vel, delta);
			return;
		}
		// The counter is where Game last drew it.
		target.set(74 + g.lastCoinXOffset, 502 + g.lastCoinYOffset);
		if (pos.dst(target) <= SPEED * delta) {
			pos.set(target);
			alpha = 0;
		} else
			pos.add(target.sub(pos).nor().scl(SPEED * delta));
	}

	public void draw(float xOffset, float yOffset) {
		g.b.setColor(1, 1, 1, alpha);
		g.m.drawTexture(g.a.coinR, pos.x + xOffset, pos.y + yOffset, scale);
		g.b.setColor(1, 1, 1, 1);
	}
}
