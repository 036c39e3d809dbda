package com.fenlavex.hippo;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.fenlavex.utils.BaseClass;

/**
 * The bathroom: its interior, the toilet and the washer.
 */
public class Bathroom extends BaseClass {
	public boolean toilet;
	public float toiletScale = .5f, toiletX, toiletY, poopT;

	public Bathroom(Game g) {
		super(g);
	}

	void tap() {
	}

	public void update(float delta) {
	}

	public void updateAlways(float delta) {
	}

	public void draw(float offset, TextureRegion[] regions) {
		b.disableBlending();
		b.draw(regions[MainRoom.FLOOR], offset, 0);
		b.draw(regions[MainRoom.WALL], offset, 380);
		b.enableBlending();
		b.draw(regions[MainRoom.TOILET], offset + 40, 300);
		b.draw(regions[MainRoom.WINDOW], offset + 200, 500);
		b.draw(regions[MainRoom.CARPET], offset + 140, 150);
		b.draw(regions[washerActive() ? MainRoom.WASHER_ON : MainRoom.WASHER], offset + 320, 300);
	}

	public void drawInFront(float offset) {
	}

	public void onLeaveRoom() {
	}

	public void onRoomLoaded() {
	}

	public boolean washerActive() {
		return false;
	}

	public void loadData() {
	}

	public void saveData() {
	}
}
