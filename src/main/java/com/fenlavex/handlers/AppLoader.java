package com.fenlavex.handlers;

import com.fenlavex.hippo.Game;

/**
 * Opens an app from the apps window. Only the rooms this program holds open: Guitar (room 4) and
 * the Doctor (room 24); other ids open nothing.
 */
public class AppLoader {
	public static final int GUITAR = 4, DOCTOR = 24;
	Game g;
	public boolean inApp;

	public AppLoader(Game g) {
		this.g = g;
	}

	public void loadRoom(int id) {
		if (id == GUITAR)
			load(g.guitar);
		else if (id == DOCTOR)
			load(g.doctor);
	}

	public void loadGame(int id) {
	}

	void load(AppHandler app) {
		g.appToLoad = app;
		inApp = true;
		g.appTransition.start(Game.MAIN_TO_APP);
	}
}
