package com.fenlavex.ads;

import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the ad network: logs each banner, interstitial and rewarded video it is asked
 * for, and reports a rewarded video as watched to the end at once.
 */
public class AdNetwork {
	public interface RewardListener {
		void onCompletedVideoAd(int type);
	}

	public boolean bannersShown;

	public void showBanners(boolean show) {
		bannersShown = show;
		Gdx.app.log("AdNetwork", show ? "banners shown" : "banners hidden");
	}

	public void showInterstitial() {
		Gdx.app.log("AdNetwork", "interstitial shown");
	}

	/** The reward is reported on the render thread, as the network's callback would be. */
	public void showRewardedVideo(final int type, final RewardListener listener) {
		Gdx.app.log("AdNetwork", "rewarded video " + type + " shown and completed");
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				listener.onCompletedVideoAd(type);
			}
		});
	}
}
