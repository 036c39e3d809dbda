package com.fenlavex.rooms;

import com.fenlavex.handlers.AppHandler;
import com.fenlavex.hippo.Game;

/**
 * The pet's clothes: shirt, hat, glasses, pupils, skin and beard.
 */
public class Closet extends AppHandler {
	public Closet(Game g) {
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

	public void saveData() {
	}

	public void onCompletedVideoAd() {
	}
}
