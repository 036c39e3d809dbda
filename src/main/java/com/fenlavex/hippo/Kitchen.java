package com.fenlavex.hippo;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.fenlavex.utils.BaseClass;

/**
 * The kitchen: its interior and the fridge with the foods of Prices.FOOD.
 */
public class Kitchen extends BaseClass {
	public Kitchen(Game g) {
		super(g);
	}

	void tap() {
	}

	public void update(float delta) {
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
	}

	public boolean fridgeActive() {
		return false;
	}

	public void fixFoodOrigin() {
	}

	public void loadData() {
	}

	public void saveData() {
	}
}
