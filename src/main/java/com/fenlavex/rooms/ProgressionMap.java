package com.fenlavex.rooms;

import com.fenlavex.handlers.AppHandler;
import com.fenlavex.hippo.Game;

/**
 * The way from level to level, shown after a level up.
 */
public class ProgressionMap extends AppHandler {
	/** x, y of each checkpoint, one pair a level. */
	public float[] cpCoords = {};
	public ProgressionMap(Game g) {
		super(g);
	}

	@Override
	public void update(float delta) {
	}

	@Override
	public void load() {
		g.app = this;
	}

	@Override
	public void leave() {
		g.appTransition.start(Game.APP_TO_MAIN);
	}

	@Override
	public void draw() {
	}

	@Override
	public void dispose() {
	}


}
