/*
 * Gives subclasses direct fields for the game's shared objects, plus delta, position and touch
 * fields this class leaves unset.
 */
package com.fenlavex.utils;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.fenlavex.hippo.Game;
import com.fenlavex.hippo.Main;
import com.fenlavex.interfaces.Communicator;

/** Shared references for every room and app. */
public class BaseClass {
	public Game g;
	public Main m;
	public Assets a;
	public SpriteBatch b;
	public Communicator com_2;
	public Preferences prefs;
	public float delta, x, y;
	public boolean justTouched, isTouched;

	/**
	 * Copies references, so these Game fields must already be set when a subclass is built.
	 */
	public BaseClass(Game g) {
		this.g = g;
		m = g.m;
		a = g.a;
		b = g.b;
		com_2 = g.com_2;
		prefs = g.prefs;
	}
}
