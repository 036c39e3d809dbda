package com.fenlavex.utils;

import com.fenlavex.hippo.Game;
import com.fenlavex.interfaces.TransitionListener;

/**
 * Fades to black, tells the listener once at full black, holds for the blackout duration, then
 * fades back. Main draws the black overlay with getAlpha().
 */
public class Transition {
	Game g;
	TransitionListener listener;
	float speed = 1, blackoutDuration, alpha, holdT;
	int type, phase; // 0 idle, 1 darkening, 2 black, 3 brightening

	public Transition(Game g) {
		this.g = g;
	}

	public void setListener(TransitionListener listener) {
		this.listener = listener;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public void setBlackoutDuration(float blackoutDuration) {
		this.blackoutDuration = blackoutDuration;
	}

	public void start(int type) {
		this.type = type;
		phase = 1;
	}

	public boolean active() {
		return phase != 0;
	}

	public float getAlpha() {
		return alpha;
	}

	public void update(float delta) {
		if (phase == 1) {
			alpha += delta * speed;
			if (alpha >= 1) {
				alpha = 1;
				phase = 2;
				holdT = blackoutDuration;
				listener.transitionDone(type);
			}
		} else if (phase == 2) {
			holdT -= delta;
			if (holdT <= 0)
				phase = 3;
		} else if (phase == 3) {
			alpha -= delta * speed;
			if (alpha <= 0) {
				alpha = 0;
				phase = 0;
			}
		}
	}
}
