package com.fenlavex.interfaces;

/**
 * What the game asks of the platform it runs on: dialogs, store and web addresses, ads and
 * notifications.
 */
public interface Communicator {
	void confirm(ConfirmInterface confirmInterface, String text, String title);

	int getAPI();

	void openURL(String url);

	void showBanners(boolean show);

	void showInterstitial();

	void showRewardedVideo(int type);

	/** Posts text as a notification after the given number of seconds. */
	void scheduleNotification(String title, String text, int seconds);
}
