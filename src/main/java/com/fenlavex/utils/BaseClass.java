package com.fenlavex.utils;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.fenlavex.hippo.Game;
import com.fenlavex.hippo.Main;
import com.fenlavex.interfaces.Communicator;

/**
 * Shared references for every room and app. The long names (game, main, assets, batch) point at the
 * same objects as the short ones.
 */
public class BaseClass {
	public Game g, game;
	public Main m, main;
	public Assets a, assets;
	public SpriteBatch b, batch;
	public Communicator com_2;
	public Preferences prefs;
	public float delta, x, y;
	public boolean justTouched, isTouched;

	public BaseClass(Game g) {
		this.g = game = g;
		m = main = g.m;
		a = assets = g.a;
		b = batch = g.b;
		com_2 = g.com_2;
		prefs = g.prefs;
	}
}
