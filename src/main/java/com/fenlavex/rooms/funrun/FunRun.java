package com.fenlavex.rooms.funrun;

import com.fenlavex.hippo.Game;

/** A room of another version: no screen in this program, it is only created and keeps no state. */
public class FunRun {
	public FunRun(Game g) {
	}
}
