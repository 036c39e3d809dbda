package com.fenlavex.rooms;

import com.fenlavex.hippo.Game;
import com.fenlavex.utils.BaseClass;

/**
 * The zoo: no screen in this program; it keeps its timer, advanced while the game runs, and saves
 * it.
 */
public class Zoo extends BaseClass {
	public float timer;

	public Zoo(Game g) {
		super(g);
		timer = prefs.getFloat("zoo_timer");
	}

	public void updateAlways(float delta) {
		timer += delta;
	}

	public void saveData() {
		prefs.putFloat("zoo_timer", timer);
	}
}
