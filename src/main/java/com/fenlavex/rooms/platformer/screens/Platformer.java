package com.fenlavex.rooms.platformer.screens;

import com.fenlavex.hippo.Game;

/** A room of another version: no screen in this program, it is only created and saved and keeps no state. */
public class Platformer {
	public Platformer(Game g) {
	}

	public void saveData() {
	}
}
