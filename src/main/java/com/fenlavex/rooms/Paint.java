package com.fenlavex.rooms;

import com.fenlavex.hippo.Game;

/** A room of another version: no screen in this program, it is only created and saved and keeps no state. */
public class Paint {
	public Paint(Game g) {
	}

	public void saveData() {
	}
}
