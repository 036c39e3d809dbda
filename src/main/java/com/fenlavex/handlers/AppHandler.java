package com.fenlavex.handlers;

import com.fenlavex.hippo.Game;
import com.fenlavex.utils.BaseClass;

/**
 * A room or game that Game runs instead of the main room: load sets g.app, leave starts the
 * transition back, dispose frees what load took.
 */
public abstract class AppHandler extends BaseClass {
	public boolean loadingAssets, landscape;
	public float loadingProgress;

	public AppHandler(Game g) {
		super(g);
	}

	public abstract void update(float delta);

	public abstract void load();

	public abstract void leave();

	public abstract void draw();

	public abstract void dispose();
}
