/*
 * Checks ad behaviour by driving the game through Harness taps and counting what the platform was
 * asked for. It covers banners while an app is open, interstitials when leaving one (gated by
 * adTimer and removedAds), rewarded-video payment and the promo's store link.
 */
package com.fenlavex.hippo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

public class AdsTest {
	/** Menu (it stays open after the closet), closet (a portrait app), and back to the main room. */
	static void openAndLeaveCloset(Harness h) {
		// Skips the menu button when the menu is already open, which it is after a previous closet
		// visit.
		if (!h.g.menu.openingMenu)
			h.tap(56, 86).seconds(1.5f);
		h.tap(41, 260).seconds(1);
		assertSame(h.g.closet, h.g.app);
		h.tap(445, 765).seconds(1);
	}

	/**
	 * Counts every interstitial request made since the harness started.
	 */
	static int interstitials(Harness h) {
		return Collections.frequency(h.platform.calls, "interstitial");
	}

	@Test
	public void appsShowBannersAndLeavingOneShowsAnInterstitialAfterTheCooldown() {
		Harness h = Harness.started().seconds(1);
		openAndLeaveCloset(h);
		assertTrue(h.platform.calls.contains("banners true"));
		assertEquals(0, interstitials(h));
		h.g.adTimer = .5f; // the first 60 s have passed
		openAndLeaveCloset(h);
		// The two earlier visits showed none because the cooldown had not passed.
		assertEquals(1, interstitials(h));
		openAndLeaveCloset(h);
		// Leaving again right away shows none, since the cooldown restarted.
		assertEquals(1, interstitials(h));
		h.g.adTimer = .5f;
		h.g.removedAds = true;
		// Even with the cooldown passed, removed ads suppress the interstitial.
		openAndLeaveCloset(h);
		assertEquals(1, interstitials(h));
		h.tap(83, 340).seconds(1);
		// Opening the apps window hides the banners again.
		assertEquals("banners false", h.platform.calls.get(h.platform.calls.size() - 1));
	}

	@Test
	public void aRewardedVideoOfType0Pays250Coins() {
		Harness h = Harness.started().seconds(1);
		h.g.showRewarded(0);
		h.seconds(1);
		assertTrue(h.platform.calls.contains("rewarded 0"));
		// The expected 750 is the starting balance plus the 250 coins the video pays.
		assertEquals(750, h.g.coins);
	}

	@Test
	public void thePromoOpensItsStoreAddressOnlyWhileClickable() {
		Harness h = Harness.started();
		h.g.spineRedirectT = 0; // it plays 15 to 30 s after the start
		h.frames(1);
		assertFalse(h.g.redirectClickable); // until its "start" event
		h.seconds(1.5f).tap(117, 421);
		assertEquals("market://details?id=com.example.promoted", h.platform.urls.get(0));
		// The promo is recorded as used under a key built from its package name.
		assertTrue(h.main.prefs.getBoolean("spine_com.example.promoted"));
		assertFalse(h.g.spineRedirect.active());
	}
}
