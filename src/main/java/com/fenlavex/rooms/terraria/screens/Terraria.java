package com.fenlavex.rooms.terraria.screens;

import com.fenlavex.hippo.Game;

/** A room of another version: no screen in this program, it is only created and saved and keeps no state. */
public class Terraria {
	public Terraria(Game g) {
	}

	public void saveData() {
	}
}
