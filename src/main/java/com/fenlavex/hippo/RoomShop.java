package com.fenlavex.hippo;

import com.fenlavex.utils.BaseClass;

/**
 * The shop for the current room's floor, wall and furniture variants.
 */
public class RoomShop extends BaseClass {
	public boolean active, tweenActive;
	public int currentIndex;

	public RoomShop(Game g) {
		super(g);
	}

	public int getOrderFromItem(int item) {
		return item;
	}

	public void toggle() {
	}

	public void update(float delta) {
	}

	public void draw() {
	}

	public void saveData() {
	}

	public void onCompletedVideoAd() {
	}
}
