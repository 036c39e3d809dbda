/*
 * Runs the timed gift box. update() turns it on in a random room each time mainRoom.giftT reaches
 * GIFT_CD, and a tap on it while it is visible pays coins. Visibility lives in g.showGift and
 * room. The constructor reads both back from preferences, and saveData() writes them.
 */
package com.fenlavex.utils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.fenlavex.hippo.Game;
import com.fenlavex.hippo.MainRoom;

/**
 * The gift given every MainRoom.GIFT_CD seconds of mainRoom.giftT: a box hidden on the floor of
 * one of the three rooms; a tap on it pays COINS.
 */
public class Gift extends BaseClass {
	static final int COINS = 100;
	public int room;
	Circle bounds = new Circle(400, 200, 40);
	TextureRegion giftR = new TextureRegion(new Texture("data/gift.png"));
	CoinManager coinManager;

	public Gift(Game g) {
		super(g);
		coinManager = new CoinManager(g);
		// On a first launch these keys are absent, so the reads give false and room 0.
		g.showGift = prefs.getBoolean("showGift");
		room = prefs.getInteger("giftRoom");
	}

	public void update(float delta) {
		// Resets to 0 rather than subtracting GIFT_CD, so any time past the cooldown is dropped.
		if (g.mainRoom.giftT >= MainRoom.GIFT_CD) {
			g.mainRoom.giftT = 0;
			g.showGift = true;
			// The upper bound is inclusive: the room is 0, 1 or 2.
			room = MathUtils.random(2);
		}
		// Taps are ignored while any menu window, the apps window or the room shop is open.
		if (shown() && m.justTouched && bounds.contains(m.x, m.y) && !g.menuWindowOpen() && !g.menu.appWindowOpen && !g.roomShop.active) {
			g.showGift = false;
			g.addCoins(COINS);
			// These coins go to g.coinArray, spread over the 100x100 square centred on the box.
			coinManager.addCoins(20, bounds.x - 50, bounds.y - 50, 100, 100);
			g.playSound(a.coinS);
		}
	}

	boolean shown() {
		return g.showGift && g.app == null && !g.appTransition.active() && g.mainRoom.room == room && !g.mainRoom.changingRoom;
	}

	public void draw() {
		if (shown())
			m.drawTexture(giftR, bounds.x, bounds.y);
	}

	public void saveData() {
		prefs.putBoolean("showGift", g.showGift);
		prefs.putInteger("giftRoom", room);
	}
}
