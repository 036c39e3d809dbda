package com.fenlavex.notifications;

import java.util.Date;

import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the phone's notification service: logs what would be posted and when.
 */
public class NotificationService {
	public void schedule(String title, String text, int seconds) {
		Gdx.app.log("NotificationService", "would post \"" + title + ": " + text + "\" at " + new Date(System.currentTimeMillis() + seconds * 1000L));
	}
}
