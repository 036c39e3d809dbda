package com.fenlavex.utils;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.fenlavex.hippo.Game;

/**
 * Spawns flying coins. Coins spawned at a point belong to this manager and are drawn by draw();
 * coins spawned over an area join g.coinArray, which Game draws over every screen.
 */
public class CoinManager {
	Game g;
	Array<Coin> coins = new Array<Coin>();

	public CoinManager(Game g) {
		this.g = g;
	}

	public void addCoins(int count, float x, float y, float scale) {
		for (int i = 0; i < count; i++)
			coins.add(new Coin(g, x, y, scale));
	}

	public void addCoins(int count, float x, float y, float width, float height) {
		for (int i = 0; i < count; i++)
			g.coinArray.add(new Coin(g, x + MathUtils.random(width), y + MathUtils.random(height), 1));
	}

	public void update(float delta) {
		for (int i = coins.size - 1; i >= 0; i--) {
			Coin c = coins.get(i);
			c.update(delta);
			if (c.alpha <= 0 || c.scale <= 0)
				coins.removeIndex(i);
		}
	}

	public void draw() {
		for (Coin c : coins)
			c.draw(0, 0);
	}
}
