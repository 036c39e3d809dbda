package com.fenlavex.utils;

/**
 * A single animated value. Main registers a tween accessor for it, so Tween.to(t, 0, d) moves x.
 */
public class Tweenable {
	float x;

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}
}
