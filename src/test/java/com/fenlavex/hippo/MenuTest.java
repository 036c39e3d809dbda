/*
 * Taps through the menu by screen position: the menu button toggles four buttons, one of them
 * opens the settings window with its sound, music and notification toggles, links and name box.
 * The tests check what a restart keeps, how the harness platform records opened links, how typed
 * names are taken, and when the rate prompt appears.
 */
package com.fenlavex.hippo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class MenuTest {
	static Harness openSettings(Harness h) {
		// Each wait lets the opening tween finish before the next tap, which would otherwise miss
		// the buttons.
		return h.tap(56, 86).seconds(1.2f).tap(41, 420).seconds(1.2f);
	}

	@Test
	public void theMenuButtonOpensFourButtonsAndClosesThem() {
		Harness h = Harness.started().seconds(1);
		h.tap(56, 86).seconds(1.2f);
		assertTrue(h.g.menu.open());
		assertEquals(1, h.g.menu.menuTween.getX(), 0);
		h.tap(56, 86).seconds(1.2f);
		assertFalse(h.g.menu.open());
	}

	@Test
	public void settingsTogglesAreKeptAcrossRestarts() {
		Harness h = openSettings(Harness.started().seconds(1));
		assertTrue(h.g.menuWindowOpen());
		// The three toggles share one row; each tap flips one of them off.
		h.tap(139, 329).tap(240, 329).tap(341, 329);
		assertFalse(h.g.soundOn || h.g.musicOn || h.g.notifOn);
		h.tap(240, 569).seconds(1.2f);
		assertFalse(h.g.menuWindowOpen());
		h.restart().seconds(1);
		assertFalse(h.g.soundOn || h.g.musicOn || h.g.notifOn);
		// With music off the restored game starts its music at volume 0.
		assertEquals(0, h.g.a.music.getVolume(), 0);
	}

	@Test
	public void settingsLinksAndNameBox() {
		Harness h = Harness.started();
		h.g.name = "Gus";
		openSettings(h.seconds(1));
		// Opens the privacy link first, then the rating link, which also marks the game as rated;
		// the recorded URLs keep that order.
		h.tap(372, 540);
		h.tap(140, 256);
		assertEquals(Arrays.asList("http://www.studio.example/privacy-policy", "market://details?id=com.fenlavex.hippo"), h.platform.urls);
		assertTrue(h.g.rated && h.g.twoHoursRated);
		// A null typed name acts as a cancelled dialog and an empty one makes the game fall back
		// to "Larry".
		h.input.typedName = null;
		h.tap(230, 510);
		assertEquals("cancel keeps the name", "Gus", h.g.name);
		h.input.typedName = "";
		h.tap(230, 510);
		assertEquals("Larry", h.g.name);
		assertTrue(h.g.stats.birth.matches("\\d\\d/\\d\\d/\\d{4}"));
	}

	@Test
	public void theRatePromptComesAfterHalfAnHourAndAgainAfterTwoHours() {
		Harness h = Harness.started();
		// Play time is checked at start, so each value is set before a restart; 1700 stays below
		// the 1800 threshold.
		h.g.timePlayed = 1700;
		h.restart().seconds(1);
		assertFalse(h.g.showRatePrompt);
		h.g.timePlayed = 1800;
		h.restart().seconds(1);
		assertTrue(h.g.showRatePrompt);
		h.tap(387, 444);
		assertFalse("deny closes it", h.g.showRatePrompt);
		h.restart().seconds(1);
		assertFalse("not again before two hours", h.g.showRatePrompt);
		h.g.timePlayed = 7200;
		h.restart().seconds(1);
		assertTrue(h.g.showRatePrompt);
		h.tap(240, 272);
		assertFalse(h.g.showRatePrompt);
		assertEquals("market://details?id=com.fenlavex.hippo", h.platform.urls.get(0));
	}
}
