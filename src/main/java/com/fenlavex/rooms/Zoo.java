package com.fenlavex.rooms;

import com.fenlavex.hippo.Game;
import com.fenlavex.utils.BaseClass;

public class Zoo extends BaseClass {
	public Zoo(Game g) {
		super(g);
	}

	public void elapseTime(int minutes) {
	}

	public void updateAlways(float delta) {
	}

	public void saveData() {
	}
}
