/*
 * Callback that takes one event, given by its name as a string.
 */
package com.fenlavex.interfaces;

public interface SpineListener {
	void onEvent(String name);
}
