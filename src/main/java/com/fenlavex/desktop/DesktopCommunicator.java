/*
 * Handles the game's platform requests on the desktop. Confirm questions go to a Swing dialog on a
 * thread of their own, and the answer is handed back to the render thread. Web addresses open in
 * the system browser, and ads and notifications are passed to AdNetwork and NotificationService.
 * The rewarded-video reward is routed through main.g.
 */
package com.fenlavex.desktop;

import java.awt.Desktop;
import java.net.URI;

import javax.swing.JOptionPane;

import com.badlogic.gdx.Gdx;
import com.fenlavex.ads.AdNetwork;
import com.fenlavex.hippo.Main;
import com.fenlavex.interfaces.Communicator;
import com.fenlavex.interfaces.ConfirmInterface;
import com.fenlavex.notifications.NotificationService;

/**
 * The desktop's answers to what the game asks of its platform: Swing dialogs, the browser for web
 * addresses, and the ad and notification stand-ins.
 */
public class DesktopCommunicator implements Communicator {
	/**
	 * Set by the launcher right after construction; the rewarded-video listener reads main.g only
	 * once a video completes.
	 */
	public Main main;
	AdNetwork ads = new AdNetwork();
	NotificationService notifications = new NotificationService();

	@Override
	public void confirm(final ConfirmInterface confirmInterface, final String text, final String title) {
		// The dialog blocks until answered, so it runs off the render thread; postRunnable then
		// calls yes or no back on the render thread, where game state is touched.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Only YES_OPTION counts as yes, so closing the dialog answers no.
				final boolean yes = JOptionPane.showConfirmDialog(null, text, title, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						if (yes)
							confirmInterface.yes();
						else
							confirmInterface.no();
					}
				});
			}
		}).start();
	}

	@Override
	public int getAPI() {
		return 0;
	}

	@Override
	public void openURL(String url) {
		Gdx.app.log("openURL", url);
		// Only addresses starting with http are opened, and only where java.awt.Desktop exists;
		// anything else is just logged.
		if (url.startsWith("http") && Desktop.isDesktopSupported())
			try {
				Desktop.getDesktop().browse(new URI(url));
			} catch (Exception e) {
				// Any failure here, such as a malformed URI or no browse action, is logged and
				// swallowed.
				Gdx.app.log("openURL", "no browser: " + e.getMessage());
			}
	}

	@Override
	public void showBanners(boolean show) {
		ads.showBanners(show);
	}

	@Override
	public void showInterstitial() {
		ads.showInterstitial();
	}

	@Override
	public void showRewardedVideo(int type) {
		ads.showRewardedVideo(type, new AdNetwork.RewardListener() {
			@Override
			public void onCompletedVideoAd(int type) {
				// The finished video's type is passed through to the game unchanged.
				main.g.onCompletedVideoAd(type);
			}
		});
	}

	@Override
	public void scheduleNotification(String title, String text, int seconds) {
		notifications.schedule(title, text, seconds);
	}
}
