/*
 * Checks what the preferences file keeps across restarts: names, coins, settings, needs, timers
 * and the gift. away pauses, backdates the saved time by a number of minutes and starts again, so
 * the game treats that time as passed while the app was closed; savedCoins reads the file directly
 * to see what was written. Other tests cover autosave on transitions, the notification scheduled
 * on pause and the gift after twelve hours away.
 */
package com.fenlavex.hippo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.fenlavex.misc.Language;

public class SaveTest {
	/** Pauses, moves the saved time the given minutes back, and starts again. */
	static Harness away(Harness h, int minutes) {
		h.main.pause();
		// The extra second keeps the elapsed time from falling just short of the whole minutes.
		h.main.prefs.putLong("saveTime", System.currentTimeMillis() - minutes * 60000L - 1000);
		h.main.prefs.flush();
		return h.start();
	}

	static int savedCoins(Harness h) {
		// A fresh reader sees only what was flushed to the file; 500 is the starting coin count.
		return new HeadlessPreferences(Gdx.files.absolute(h.prefsFile.getPath())).getInteger("coins", 500);
	}

	@Test
	public void everyPartComesBackAfterARestart() {
		Harness h = Harness.started().seconds(1);
		Game g = h.g;
		g.name = "Bob";
		g.coins = 1234;
		g.soundOn = false;
		g.stats.stats[1] = .4f;
		g.mainRoom.giftT = 99;
		g.aquarium.timer = 5;
		g.garden.timer = 6;
		g.zoo.timer = 7;
		g.showGift = true;
		g.gift.room = 2;
		g = h.restart().g;
		assertEquals("Bob", g.name);
		assertEquals(1234, g.coins);
		assertFalse(g.soundOn);
		assertEquals(.4f, g.stats.stats[1], 1e-4);
		assertEquals(99, g.mainRoom.giftT, 1e-3);
		assertEquals(5, g.aquarium.timer, 1e-3);
		assertEquals(6, g.garden.timer, 1e-3);
		assertEquals(7, g.zoo.timer, 1e-3);
		assertTrue(g.showGift);
		assertEquals(2, g.gift.room);
	}

	@Test
	public void transitionsSaveAtMostEvery30Seconds() {
		Harness h = Harness.started().seconds(1);
		h.g.coins = 900;
		AdsTest.openAndLeaveCloset(h);
		// The first transition comes within 30 seconds of starting, so the file still holds the
		// default.
		assertEquals(500, savedCoins(h));
		h.g.autoSaveTimer = .5f; // 30 s have passed
		AdsTest.openAndLeaveCloset(h);
		assertEquals(900, savedCoins(h));
	}

	@Test
	public void timeAwayFallsOnNeedsTimersAndGift() {
		Harness h = away(Harness.started(), 300);
		Game g = h.g;
		// 300 minutes are 18000 seconds, added to each timer; time_elapsed counts the minutes.
		assertEquals(300, g.stats.time_elapsed);
		assertEquals(.5f, g.stats.stats[0], 1e-3);
		assertEquals(18000, g.aquarium.timer, 1e-3);
		assertEquals(18000, g.garden.timer, 1e-3);
		assertEquals(18000, g.mainRoom.giftT, 1e-3);
	}

	@Test
	public void pauseSchedulesTheNeedThatRunsLowFirstWhenNotificationsAreOn() {
		Harness h = Harness.started();
		h.g.name = "Bob";
		h.g.stats.stats[0] = .9f;
		h.g.stats.stats[1] = .5f;
		h.g.stats.stats[2] = .8f;
		h.restart();
		// Need 1 is the lowest at .5 and is scheduled 9000 seconds ahead, as the first to run low.
		assertEquals("notification Bob " + Language.NOTIFICATION[1] + " in 9000", h.platform.calls.get(h.platform.calls.size() - 1));
		h.g.notifOn = false;
		int calls = h.platform.calls.size();
		h.restart();
		assertEquals(calls, h.platform.calls.size());
	}

	@Test
	public void after12HoursAGiftWaitsInARoomAndATapPays100Coins() {
		// 600 minutes away is not yet enough for a gift; another 120 reaches 12 hours.
		Harness h = away(Harness.started(), 600);
		h.seconds(1);
		assertFalse(h.g.showGift);
		h = away(h, 120).seconds(1);
		assertTrue(h.g.showGift);
		int room = h.g.gift.room;
		if (room != MainRoom.KITCHEN)
			h.tap(room == MainRoom.BATHROOM ? 285 : 395, 86).seconds(1.5f);
		h.tap(400, 200).seconds(1);
		assertFalse(h.g.showGift);
		// The gift's 100 coins on top of the starting 500.
		assertEquals(600, h.g.coins);
	}
}
