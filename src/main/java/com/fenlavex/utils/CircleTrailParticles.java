package com.fenlavex.utils;

import com.fenlavex.hippo.Game;

/** Trail particles of the games of another version; this program only creates them. */
public class CircleTrailParticles {
	public CircleTrailParticles(Game g) {
	}
}
