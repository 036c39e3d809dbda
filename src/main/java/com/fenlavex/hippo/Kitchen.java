/*
 * Runs the kitchen and its fridge panel. tap opens the fridge. While the fridge is open, update
 * either drags a carried food with the pointer and feeds it on release over the pet's mouth, or
 * handles a fresh touch on the close button or a food slot. food holds the stock per food index
 * and carried is the index being dragged, -1 for none. drawFridge shows counts or prices and the
 * carried food on top.
 */
package com.fenlavex.hippo;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.fenlavex.utils.BaseClass;
import com.fenlavex.utils.shop.Prices;

/**
 * The kitchen: its interior and the fridge with the foods of Prices.FOOD. Tap the fridge to open
 * it; drag a food to the pet's mouth to feed it. A food not in stock is bought when picked up;
 * bought foods not yet eaten stay in the fridge.
 */
public class Kitchen extends BaseClass {
	static final String savePrep = "kitchen_";
	/** Share of the hunger bar one food fills. */
	static final float FOOD_VALUE = .25f;
	/**
	 * The panel is a grid of three columns of SLOT_W and six rows of SLOT_H, filling 320 by 372
	 * units from PANEL_X, PANEL_Y.
	 */
	static final float PANEL_X = 150, PANEL_Y = 394, SLOT_W = 320 / 3f, SLOT_H = 62;
	Rectangle fridgeBounds = new Rectangle(20, 300, 150, 300), panelBounds = new Rectangle(PANEL_X, PANEL_Y, 320, 372);
	Circle closeBounds = new Circle(105, 755, 35), mouth = new Circle();
	TextureRegion[] foodR = new TextureRegion[Prices.FOOD.length];
	TextureRegion fridgeInR;
	/**
	 * Stock per food, parallel to Prices.FOOD and foodR; saved as kitchen_food0, kitchen_food1 and
	 * so on.
	 */
	int[] food = new int[Prices.FOOD.length];
	boolean fridgeOpen;
	int carried = -1;
	Vector2 foodPos = new Vector2();

	public Kitchen(Game g) {
		super(g);
		for (int i = 0; i < foodR.length; i++)
			foodR[i] = new TextureRegion(new Texture("main_room/kitchen/food/food" + i + ".png"));
		fridgeInR = new TextureRegion(new Texture("main_room/kitchen/fridgeIn.png"));
	}

	void tap() {
		if (!fridgeOpen && !g.mainRoom.changingRoom && !g.menu.open() && fridgeBounds.contains(m.x, m.y)) {
			fridgeOpen = true;
			g.playSound(a.menuButton1S);
		}
	}

	public void update(float delta) {
		// Pointer state is copied once per frame so update and take read the same values.
		this.delta = delta;
		x = m.x;
		y = m.y;
		justTouched = m.justTouched;
		isTouched = m.isTouched;
		if (!fridgeOpen)
			return;
		// While a food is carried, fresh taps are ignored; the drop happens on the first frame the
		// touch has ended.
		if (carried != -1) {
			if (isTouched)
				foodPos.set(x, y);
			else {
				// The mouth is a circle on the body bone whose radius scales with the pet, e.g.
				// 120 * 0.5 = 60 units at the smallest size.
				mouth.set(g.pet.body.getWorldX(), g.pet.body.getWorldY(), 120 * g.pet.spine.size);
				if (mouth.contains(x, y))
					feed(carried);
				// A food dropped away from the mouth simply goes back; stock changes only in
				// take's purchase and in feed.
				carried = -1;
			}
		} else if (justTouched) {
			if (closeBounds.contains(x, y)) {
				fridgeOpen = false;
				g.playSound(a.menuButtonS);
			} else if (panelBounds.contains(x, y))
				take(Math.min((int) ((x - PANEL_X) / SLOT_W), 2) + 3 * Math.min((int) ((PANEL_Y + 372 - y) / SLOT_H), 5));
		}
	}

	/** Picks a food up, buying it first when none is in stock; refused without enough coins. */
	void take(int i) {
		// Buying happens only at zero stock and adds the one unit that feed later removes; a food
		// in stock is taken without paying.
		if (food[i] == 0) {
			if (g.coins < Prices.FOOD[i])
				return;
			g.coins -= Prices.FOOD[i];
			food[i]++;
			g.playSound(a.coinS);
		}
		// Carrying doesn't touch the stock yet, so cancelling a drag costs nothing.
		carried = i;
		foodPos.set(x, y);
	}

	void feed(int i) {
		// Hunger is need 0; modifyStat clamps it at full, so overfeeding still uses up the food.
		food[i]--;
		g.stats.modifyStat(0, FOOD_VALUE);
		g.pet.setAnimation("eat", false);
	}

	public void draw(float offset, TextureRegion[] regions) {
		b.disableBlending();
		b.draw(regions[MainRoom.FLOOR], offset, 0);
		b.draw(regions[MainRoom.WALL], offset, 380);
		b.enableBlending();
		b.draw(regions[MainRoom.FRIDGE], offset + 20, 300);
		b.draw(regions[MainRoom.WINDOW], offset + 200, 500);
		b.draw(regions[MainRoom.CARPET], offset + 140, 150);
		b.draw(regions[MainRoom.COUNTER], offset + 300, 300);
	}

	public void drawInFront(float offset) {
	}

	public void drawFridge() {
		if (!fridgeOpen)
			return;
		b.draw(fridgeInR, PANEL_X, PANEL_Y);
		m.drawTexture(a.button_exitR, closeBounds.x, closeBounds.y);
		a.font.getData().setScale(.3f);
		a.font.setColor(Color.DARK_GRAY);
		for (int i = 0; i < foodR.length; i++) {
			// The slot centre mirrors the picking in update, with row 0 at the top. E.g. i = 4
			// gives cx = 150 + 106.7 * 1.5 = 310 and cy = 394 + 62 * 4.5 = 673.
			float cx = PANEL_X + SLOT_W * (i % 3 + .5f), cy = PANEL_Y + SLOT_H * (5 - i / 3 + .5f);
			// The slot's picture hides only while its last unit is in the hand.
			if (i != carried || food[i] > 1)
				m.drawTexture(foodR[i], cx - 22, cy);
			a.font.draw(b, food[i] > 0 ? "x" + food[i] : Integer.toString(Prices.FOOD[i]), cx + 6, cy + 8);
		}
		a.font.setColor(Color.WHITE);
		if (carried != -1)
			m.drawTexture(foodR[carried], foodPos.x, foodPos.y);
	}

	public boolean fridgeActive() {
		return fridgeOpen;
	}

	public void fixFoodOrigin() {
		// Drops whatever is carried back into the fridge without feeding it.
		carried = -1;
	}

	public void loadData() {
		// A missing key reads as zero stock.
		for (int i = 0; i < food.length; i++)
			food[i] = prefs.getInteger(savePrep + "food" + i);
	}

	public void saveData() {
		for (int i = 0; i < food.length; i++)
			prefs.putInteger(savePrep + "food" + i, food[i]);
	}
}
