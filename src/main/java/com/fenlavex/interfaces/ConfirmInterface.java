/*
 * Callback passed to Communicator.confirm, with one method for each answer.
 */
package com.fenlavex.interfaces;

public interface ConfirmInterface {
	void yes();

	void no();
}
