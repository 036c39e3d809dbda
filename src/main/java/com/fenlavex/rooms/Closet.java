package com.fenlavex.rooms;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;
import com.fenlavex.handlers.AppHandler;
import com.fenlavex.hippo.Game;
import com.fenlavex.utils.shop.Level;
import com.fenlavex.utils.shop.Prices;

/**
 * The pet's clothes: shirt, hat, glasses, pupils, skin and beard. An item is bought with coins once
 * the level allows (price -1: through a rewarded video, type 1), then worn or taken off. An item not
 * owned is tried on the pet while it is looked at.
 */
public class Closet extends AppHandler {
	static final String[] NAMES = { "SHIRT", "HAT", "GLASSES", "PUPILS", "SKIN", "BEARD" };
	TextureAtlas atlas;
	TextureRegion backgroundR, arrowR, buttonR;
	TextureRegion[] tabR = new TextureRegion[6];
	Circle exitCirc = new Circle(445, 765, 35), leftCirc = new Circle(50, 380, 35), rightCirc = new Circle(430, 380, 35);
	Circle[] tabCirc = new Circle[6];
	Rectangle buttonBounds = new Rectangle(130, 115, 220, 70);
	/** Items a type has: only the indices both Prices and Level hold. Price 0 items are owned. */
	public boolean[][] owned = new boolean[6][];
	/** The item being looked at. */
	public int type, index;

	public Closet(Game g) {
		super(g);
		for (int t = 0; t < owned.length; t++) {
			tabCirc[t] = new Circle(40 + t * 80, 55, 32);
			owned[t] = new boolean[Math.min(Prices.CLOTHES[t].length, Level.CLOTHES[t].length)];
			String saved = prefs.getString("closet" + t);
			for (int i = 0; i < owned[t].length; i++)
				owned[t][i] = Prices.CLOTHES[t][i] == 0 || (i < saved.length() && saved.charAt(i) == '1');
		}
	}

	@Override
	public void update(float delta) {
		this.delta = delta;
		x = m.x;
		y = m.y;
		if (Gdx.input.isKeyPressed(Keys.BACK) && g.backInputT < 0) {
			g.backInputT = .5f;
			leave();
		}
		if (!m.justTouched)
			return;
		if (exitCirc.contains(x, y)) {
			g.playSound(a.menuButtonS);
			leave();
		} else if (leftCirc.contains(x, y))
			look(type, index - 1);
		else if (rightCirc.contains(x, y))
			look(type, index + 1);
		else if (buttonBounds.contains(x, y))
			tapButton();
		for (int t = 0; t < tabCirc.length; t++)
			if (tabCirc[t].contains(x, y))
				look(t, Math.max(g.pet.clothes[t], 0));
	}

	/** Looks at an item of the type; browsing wraps around. */
	void look(int type, int index) {
		this.type = type;
		this.index = (index + owned[type].length) % owned[type].length;
		g.playSound(a.menuButton1S);
	}

	/** Wears or takes off an owned item; buys one with coins, or asks for a video, when the level allows. */
	void tapButton() {
		int price = Prices.CLOTHES[type][index];
		if (owned[type][index])
			g.pet.clothes[type] = g.pet.clothes[type] == index ? -1 : index;
		else if (g.stats.level < Level.CLOTHES[type][index])
			return;
		else if (price == -1)
			g.showRewarded(1);
		else if (g.coins >= price) {
			g.coins -= price;
			unlock();
		} else
			return;
		g.playSound(a.menuButtonS);
	}

	void unlock() {
		owned[type][index] = true;
		g.pet.clothes[type] = index;
	}

	String label() {
		if (owned[type][index])
			return g.pet.clothes[type] == index ? "TAKE OFF" : "WEAR";
		if (g.stats.level < Level.CLOTHES[type][index])
			return "LEVEL " + Level.CLOTHES[type][index];
		return Prices.CLOTHES[type][index] == -1 ? "VIDEO" : "BUY " + Prices.CLOTHES[type][index];
	}

	@Override
	public void load() {
		g.app = this;
		g.m.setOrientation(true);
		atlas = new TextureAtlas("rooms/closet/items.atlas");
		backgroundR = atlas.findRegion("background");
		arrowR = atlas.findRegion("arrow");
		buttonR = atlas.findRegion("button");
		for (int t = 0; t < tabR.length; t++)
			tabR[t] = atlas.findRegion("tab", t);
		g.pet.setLevelSize();
	}

	@Override
	public void leave() {
		g.appTransition.start(Game.APP_TO_MAIN);
	}

	@Override
	public void draw() {
		b.begin();
		b.disableBlending();
		b.draw(backgroundR, 0, 0);
		b.enableBlending();
		int worn = g.pet.clothes[type];
		if (!owned[type][index])
			g.pet.clothes[type] = index;
		g.pet.draw(240, 230, delta);
		g.pet.clothes[type] = worn;
		m.drawTexture(arrowR, leftCirc.x, leftCirc.y, true, false, 1, 0);
		m.drawTexture(arrowR, rightCirc.x, rightCirc.y);
		b.draw(buttonR, buttonBounds.x, buttonBounds.y);
		m.drawTexture(a.button_exitR, exitCirc.x, exitCirc.y);
		a.font.setColor(Color.WHITE);
		for (int t = 0; t < tabR.length; t++) {
			m.drawTexture(tabR[t], tabCirc[t].x, tabCirc[t].y, t == type ? 1.2f : 1);
			a.font.getData().setScale(.16f);
			a.font.draw(b, NAMES[t], tabCirc[t].x - 40, tabCirc[t].y + 5, 80, Align.center, false);
		}
		a.font.getData().setScale(.3f);
		a.font.draw(b, label(), buttonBounds.x, buttonBounds.y + 45, buttonBounds.width, Align.center, false);
		a.font.setColor(Color.DARK_GRAY);
		a.font.draw(b, NAMES[type] + " " + (index + 1) + "/" + owned[type].length, 140, 740, 200, Align.center, false);
		a.font.setColor(Color.WHITE);
		g.drawLevel(0);
		g.drawCoins(0, 120);
		b.end();
	}

	@Override
	public void dispose() {
		atlas.dispose();
	}

	public void saveData() {
		for (int t = 0; t < owned.length; t++) {
			String saved = "";
			for (boolean o : owned[t])
				saved += o ? '1' : '0';
			prefs.putString("closet" + t, saved);
		}
	}

	/** The rewarded video unlocks the item being looked at. */
	public void onCompletedVideoAd() {
		unlock();
	}
}
