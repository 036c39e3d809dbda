/*
 * Callback with one method that takes a transition's int type.
 */
package com.fenlavex.interfaces;

public interface TransitionListener {
	void transitionDone(int type);
}
