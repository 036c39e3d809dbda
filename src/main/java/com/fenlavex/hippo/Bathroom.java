/*
 * Runs the bathroom. tap starts a toilet visit or the washer, and updateAlways counts both timers
 * down every frame, undoing the toilet pose when its time runs out. draw lays out the interior
 * from regions supplied by the main room. Only poopT is saved, under the bathroom_ prefix, so both
 * timers begin at zero after loading.
 */
package com.fenlavex.hippo;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.fenlavex.utils.BaseClass;

/**
 * The bathroom: its interior, the toilet (the pet sits on it a few seconds; poopT counts the time
 * since) and the washer (runs a few seconds and raises hygiene).
 */
public class Bathroom extends BaseClass {
	static final String savePrep = "bathroom_";
	/**
	 * Times are in seconds; WASH is the hygiene a full washer run adds.
	 */
	static final float TOILET_TIME = 4, WASHER_TIME = 5, WASH = .4f;
	public boolean toilet;
	/** The pet's size, drawn every frame: its level size, smaller on the toilet. */
	public float toiletScale = .5f, toiletX, toiletY, poopT;
	float toiletT, washerT;
	Rectangle toiletBounds = new Rectangle(40, 300, 120, 150), washerBounds = new Rectangle(320, 300, 130, 150);

	public Bathroom(Game g) {
		super(g);
	}

	void tap() {
		if (g.mainRoom.changingRoom || g.menu.open())
			return;
		// A visit already under way can't be restarted, and the washer can't be restarted while
		// running.
		if (!toilet && toiletBounds.contains(m.x, m.y)) {
			toilet = true;
			toiletT = TOILET_TIME;
			poopT = 0;
			// The shrink applies to the current toiletScale; setLevelSize puts it back to the
			// level size when the visit ends.
			toiletScale *= .8f;
			toiletX = -140;
			toiletY = 140;
			g.pet.setAnimation("toilet", true);
			g.pet.setShadowAlpha(0);
			g.playSound(a.menuButton1S);
		} else if (!washerActive() && washerBounds.contains(m.x, m.y)) {
			washerT = WASHER_TIME;
			g.playSound(a.menuButton1S);
		}
	}

	public void update(float delta) {
	}

	public void updateAlways(float delta) {
		if (washerT > 0) {
			washerT -= delta;
			// Hygiene (need 1) rises by WASH / WASHER_TIME per second, e.g. 0.4 / 5 = 0.08, so a
			// full run adds about 0.4, clamped at 1.
			g.stats.modifyStat(1, WASH / WASHER_TIME * delta);
		}
		// The decrement sits inside the condition, so the timer only runs while the pet is on the
		// toilet.
		if (toilet && (toiletT -= delta) <= 0) {
			toilet = false;
			toiletX = toiletY = 0;
			g.pet.setLevelSize();
			g.pet.setShadowAlpha(1);
			g.pet.setIdle();
		}
	}

	public void draw(float offset, TextureRegion[] regions) {
		// Floor and wall are drawn opaque with blending off; blending must be back on for the
		// furniture's transparency.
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
		return washerT > 0;
	}

	public void loadData() {
		poopT = prefs.getFloat(savePrep + "poopT");
	}

	public void saveData() {
		prefs.putFloat(savePrep + "poopT", poopT);
	}
}
