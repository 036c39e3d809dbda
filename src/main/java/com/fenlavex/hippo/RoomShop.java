/*
 * Runs the shop panel for the current room's interior items. toggle slides the panel with a 0-to-1
 * tween. While the panel is open, update takes a fresh tap on the close circle, the arrows that
 * preview variants in level order, the buy button or the item tabs. Ownership is kept in a room,
 * item and variant array, saved as one 0/1 string per room and item. A video purchase's target is
 * remembered until onCompletedVideoAd grants it.
 */
package com.fenlavex.hippo;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;
import com.fenlavex.utils.BaseClass;
import com.fenlavex.utils.Tweenable;
import com.fenlavex.utils.shop.Level;
import com.fenlavex.utils.shop.Prices;

/**
 * The shop for the current room's floor, wall and furniture variants: a bottom panel that previews
 * each variant in the room (in order of level), buys it with coins or a rewarded video, and equips it.
 */
public class RoomShop extends BaseClass {
	/**
	 * tweenActive blocks taps until the slide has finished.
	 */
	public boolean active, tweenActive;
	/**
	 * A position within order(), not a variant; order()[currentIndex] is the variant on show.
	 */
	public int currentIndex;
	int item;
	/**
	 * The video's target is kept apart from room, item and currentIndex, which may change before
	 * the video completes.
	 */
	int videoRoom, videoItem, videoVariant;
	/**
	 * Indexed [room][item][variant], with the same shape as Prices.MAIN_ROOM.
	 */
	boolean[][][] owned = new boolean[Prices.MAIN_ROOM.length][][];
	Tweenable tween = new Tweenable();
	TextureRegion panelR, itemR, itemOnR, arrowR, buyR, videoR, closeR;
	Circle leftCirc = new Circle(50, 80, 35), rightCirc = new Circle(430, 80, 35), closeCirc = new Circle(440, 255, 30);
	Rectangle buyBounds = new Rectangle(140, 45, 200, 70);

	public RoomShop(Game g) {
		super(g);
		TextureAtlas atlas = new TextureAtlas("data/shop/shop.atlas");
		panelR = atlas.findRegion("panel");
		itemR = atlas.findRegion("item");
		itemOnR = atlas.findRegion("itemOn");
		arrowR = atlas.findRegion("arrow");
		buyR = atlas.findRegion("buy");
		videoR = atlas.findRegion("video");
		closeR = atlas.findRegion("close");
		for (int i = 0; i < owned.length; i++) {
			owned[i] = new boolean[Prices.MAIN_ROOM[i].length][];
			for (int j = 0; j < owned[i].length; j++) {
				// One character per variant; a missing or shorter string leaves the later paid
				// variants unowned.
				String saved = prefs.getString("roomShop" + i + j);
				owned[i][j] = new boolean[Prices.MAIN_ROOM[i][j].length];
				// Free variants are owned from the start.
				for (int k = 0; k < owned[i][j].length; k++)
					owned[i][j][k] = Prices.MAIN_ROOM[i][j][k] == 0 || (k < saved.length() && saved.charAt(k) == '1');
			}
		}
	}

	/** The variants of the chosen item of the current room, by level (equal levels by index). */
	int[] order() {
		int[] levels = Level.MAIN_ROOM[g.mainRoom.room][item];
		int[] order = new int[levels.length];
		int n = 0;
		// Levels are walked upward from 0, collecting the variants at each level, so equal levels
		// keep index order; e.g. levels {3, 0, 3, 1} give order {1, 3, 0, 2}.
		for (int level = 0; n < levels.length; level++)
			for (int i = 0; i < levels.length; i++)
				if (levels[i] == level)
					order[n++] = i;
		return order;
	}

	public int getOrderFromItem(int variant) {
		int[] order = order();
		for (int i = 0; i < order.length; i++)
			if (order[i] == variant)
				return i;
		// A variant not found falls back to the first position.
		return 0;
	}

	public void toggle() {
		// Set before either branch so taps stay blocked during both sliding in and sliding out.
		tweenActive = true;
		if (!active) {
			active = true;
			item = 0;
			// Opening always starts on the first item tab; setOriginal and restoreOriginal bracket
			// the preview of an item.
			g.mainRoom.setOriginal(item);
		} else {
			active = false;
			// Closing returns the item to its original variant, dropping any unbought preview,
			// then slides the stats bar back and hands input to the main room.
			g.mainRoom.restoreOriginal(item);
			g.stats.toggle();
			g.mainRoom.setInputProcessor();
		}
		// The panel tweens for half a second toward 1 (open) or 0 (closed), and the callback frees
		// input.
		Tween.to(tween, 0, .5f).target(active ? 1 : 0).ease(TweenEquations.easeInOutCubic).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				tweenActive = false;
			}
		}).start(m.tweenManager);
	}

	public void update(float delta) {
		// Only fresh taps count, and none while closed or sliding.
		if (!active || tweenActive || !m.justTouched)
			return;
		x = m.x;
		y = m.y;
		int[] order = order();
		if (closeCirc.contains(x, y)) {
			g.playSound(a.menuButtonS);
			toggle();
		} else if (leftCirc.contains(x, y) || rightCirc.contains(x, y)) {
			// Adding order.length - 1 steps back one without going negative; e.g. with 4 variants,
			// left from 0 gives (0 + 3) % 4 = 3.
			currentIndex = (currentIndex + (leftCirc.contains(x, y) ? order.length - 1 : 1)) % order.length;
			// The variant is shown in the room as a preview only, without being bought or
			// equipped.
			g.mainRoom.setInterior(item, order[currentIndex]);
			g.playSound(a.menuButton1S);
		} else if (buyBounds.contains(x, y)) {
			buy(order[currentIndex]);
		} else if (y > 130 && y < 190) {
			// Tabs are 80 units wide in the strip between y 130 and 190, so x = 170 picks tab 2;
			// the previous item is restored before switching.
			int chosen = (int) (x / 80);
			if (chosen < g.mainRoom.interior[g.mainRoom.room].length && chosen != item) {
				g.mainRoom.restoreOriginal(item);
				item = chosen;
				g.mainRoom.setOriginal(item);
				g.playSound(a.menuButton1S);
			}
		}
	}

	/** Equips an owned variant; otherwise buys it when the pet's level allows, with coins or a video. */
	void buy(int variant) {
		int room = g.mainRoom.room, price = Prices.MAIN_ROOM[room][item][variant];
		// Nothing happens for the equipped variant, or for an unowned one above the pet's level.
		if (g.mainRoom.isItemEquipped(variant) || (!owned[room][item][variant] && g.stats.level < Level.MAIN_ROOM[room][item][variant]))
			return;
		if (!owned[room][item][variant]) {
			// A price of -1 marks a video-only variant; the reward arrives later through
			// onCompletedVideoAd.
			if (price == -1) {
				videoRoom = room;
				videoItem = item;
				videoVariant = variant;
				g.showRewarded(2);
				return;
			}
			// Too few coins refuses the purchase with no sound.
			if (g.coins < price)
				return;
			g.coins -= price;
			owned[room][item][variant] = true;
			g.playSound(a.coinS);
		}
		// Whether owned before or just bought, the previewed variant becomes the original, which
		// equips it.
		g.mainRoom.setOriginal(item);
		g.playSound(a.menuButton1S);
	}

	public void draw() {
		float t = tween.getX();
		if (t <= 0)
			return;
		// When t is 0 the panel sits 260 units below its place, e.g. t = 0.5 draws it 130 units
		// down.
		float dy = (1 - t) * -260;
		int room = g.mainRoom.room;
		int[] order = order();
		int variant = order[currentIndex];
		b.draw(panelR, 0, dy);
		m.drawTexture(closeR, closeCirc.x, closeCirc.y + dy);
		a.font.getData().setScale(.2f);
		a.font.setColor(Color.WHITE);
		String[] paths = g.mainRoom.txtPath[room];
		for (int i = 0; i < g.mainRoom.interior[room].length; i++) {
			m.drawTexture(i == item ? itemOnR : itemR, 40 + i * 80, 160 + dy);
			// Each tab is labelled with the last segment of its item's path.
			a.font.draw(b, paths[i].substring(paths[i].lastIndexOf('/') + 1), i * 80, 166 + dy, 80, Align.center, false);
		}
		m.drawTexture(arrowR, leftCirc.x, leftCirc.y + dy, true, false, 1, 0);
		m.drawTexture(arrowR, rightCirc.x, rightCirc.y + dy);
		a.font.draw(b, (currentIndex + 1) + "/" + order.length, 140, 30 + dy, 200, Align.center, false);
		m.drawTexture(buyR, 240, 80 + dy);
		int price = Prices.MAIN_ROOM[room][item][variant], level = Level.MAIN_ROOM[room][item][variant];
		String text;
		// Labels go in order of precedence: equipped, owned, locked by level, video, then the
		// price, which turns red when coins are short.
		if (g.mainRoom.isItemEquipped(variant))
			text = "EQUIPPED";
		else if (owned[room][item][variant])
			text = "EQUIP";
		else if (g.stats.level < level)
			text = "LEVEL " + level;
		else if (price == -1) {
			text = "  VIDEO";
			m.drawTexture(videoR, 195, 80 + dy);
		} else {
			text = "  " + price;
			m.drawTexture(a.coinR, 195, 80 + dy);
			if (g.coins < price)
				a.font.setColor(Color.RED);
		}
		a.font.getData().setScale(.3f);
		a.font.draw(b, text, 140, 91 + dy, 200, Align.center, false);
		a.font.setColor(Color.WHITE);
	}

	public void saveData() {
		for (int i = 0; i < owned.length; i++)
			for (int j = 0; j < owned[i].length; j++) {
				// One character per variant, matching what the constructor parses.
				String saved = "";
				for (int k = 0; k < owned[i][j].length; k++)
					saved += owned[i][j][k] ? '1' : '0';
				prefs.putString("roomShop" + i + j, saved);
			}
		// A preview is not kept: the equipped variant is saved in its place.
		if (active)
			prefs.putInteger("interior" + g.mainRoom.room + item, g.mainRoom.original);
	}

	public void onCompletedVideoAd() {
		// Ownership is granted whatever is on screen, but the variant is equipped at once only if
		// it is still on show in the open shop.
		owned[videoRoom][videoItem][videoVariant] = true;
		if (active && videoItem == item && order()[currentIndex] == videoVariant)
			g.mainRoom.setOriginal(item);
	}
}
