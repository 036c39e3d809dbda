package com.fenlavex.rooms;

import com.fenlavex.hippo.Game;
import com.fenlavex.utils.BaseClass;

/**
 * The aquarium: no screen in this program; it keeps its timer, advanced by the minutes away, and
 * saves it.
 */
public class Aquarium extends BaseClass {
	public float timer;

	public Aquarium(Game g) {
		super(g);
		timer = prefs.getFloat("aquarium_timer");
	}

	public void elapseTime(int minutes) {
		timer += minutes * 60;
	}

	public void saveData() {
		prefs.putFloat("aquarium_timer", timer);
	}
}
