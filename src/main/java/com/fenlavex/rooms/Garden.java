package com.fenlavex.rooms;

import com.fenlavex.hippo.Game;
import com.fenlavex.utils.BaseClass;

/**
 * The garden: no screen in this program; it keeps its timer, advanced while the game runs and by
 * the minutes away, and saves it.
 */
public class Garden extends BaseClass {
	public float timer;

	public Garden(Game g) {
		super(g);
		timer = prefs.getFloat("garden_timer");
	}

	public void elapseTime(int minutes) {
		timer += minutes * 60;
	}

	public void updateAlways(float delta) {
		timer += delta;
	}

	public void saveData() {
		prefs.putFloat("garden_timer", timer);
	}
}
