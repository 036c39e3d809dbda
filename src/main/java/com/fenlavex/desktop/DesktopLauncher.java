/*
 * Launches the game on LWJGL3, linking the communicator and Main to each other before the
 * application starts. It also replaces libGDX text input with a Swing input dialog run on its own
 * thread.
 */
package com.fenlavex.desktop;

import javax.swing.JOptionPane;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.TextInputListener;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.fenlavex.hippo.Main;

/** Starts the game in a 480x800 window. */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Hippo");
		config.setWindowedMode(480, 800);
		DesktopCommunicator communicator = new DesktopCommunicator();
		// Each object holds the other: Main gets the communicator for platform calls, and the
		// communicator gets Main to route ad rewards to the game.
		communicator.main = new Main(communicator);
		new Lwjgl3Application(communicator.main, config) {
			@Override
			public Lwjgl3Input createInput(Lwjgl3Window window) {
				return new DefaultLwjgl3Input(window) {
					/** Asks in a Swing dialog; the answer reaches the listener on the render thread. */
					@Override
					public void getTextInput(final TextInputListener listener, final String title, final String text, String hint) {
						new Thread(new Runnable() {
							@Override
							public void run() {
								// The text argument fills the field in advance and title serves as
								// both message and dialog title; cancelling or closing returns
								// null.
								final String input = (String) JOptionPane.showInputDialog(null, title, title, JOptionPane.PLAIN_MESSAGE, null, null, text);
								Gdx.app.postRunnable(new Runnable() {
									@Override
									public void run() {
										// A null answer becomes canceled, so the listener always
										// hears exactly one of the two.
										if (input == null)
											listener.canceled();
										else
											listener.input(input);
									}
								});
							}
						}).start();
					}
				};
			}
		};
	}
}
