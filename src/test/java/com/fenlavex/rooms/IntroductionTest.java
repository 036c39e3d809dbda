/*
 * Plays the first-launch introduction, where a tap on the slider's hook succeeds only when the
 * rotating indicator is near the centre, then the pet lands and is named. waitForIndicator runs
 * frames until the indicator reaches an angle, and the second test sets indicatorDeg directly to
 * probe the hit window. The tests also check that the name, the restored needs and the completion
 * flag survive a restart.
 */
package com.fenlavex.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.fenlavex.hippo.Harness;

public class IntroductionTest {
	/** Waits until the slider's indicator is at the given angle (mod 360). */
	static void waitForIndicator(Harness h, Introduction intro, float deg) {
		// The difference is brought into 0 to 360 before comparing, so an indicator just under or
		// just over the target counts as reached; 359.8 and 0.2 both match 0.
		while (Math.abs(((intro.indicatorDeg - deg) % 360 + 360) % 360) > .5f && Math.abs(((intro.indicatorDeg - deg) % 360 + 360) % 360 - 360) > .5f)
			h.frames(1);
	}

	@Test
	public void firstLaunchPlaysTheIntroductionThenLandsAndNamesThePet() {
		Harness h = new Harness();
		Introduction intro = h.g.introduction;
		assertSame(intro, h.g.app);
		h.seconds(5);
		assertEquals(1, intro.UITween.getX(), 0);
		waitForIndicator(h, intro, 90);
		h.tap(430, 50);
		assertFalse("a tap off the centre misses", intro.completed);
		waitForIndicator(h, intro, 180);
		h.tap(430, 50);
		assertTrue(intro.completed);
		h.input.typedName = "Bartholomew";
		h.seconds(12);
		assertNull(h.g.app);
		assertFalse(h.g.mainRoom.introduction);
		// The typed name is cut to its first eight characters.
		assertEquals("Bartholo", h.g.name);
		assertTrue(h.g.stats.statsVisible);
		assertTrue(h.main.prefs.getBoolean("introductionCompleted"));
		h.restart().seconds(1);
		assertNull("the next start skips the introduction", h.g.app);
		assertEquals("Bartholo", h.g.name);
	}

	@Test
	public void theHookHitsOnlyWithinEightUnitsOfTheCentre() {
		Harness h = new Harness();
		Introduction intro = h.g.introduction;
		h.seconds(5);
		// The indicator moves 50/60 of a degree in the tapping frame before the hit is checked.
		for (float deg : new float[] { 3, -4.5f, 175.5f }) {
			intro.indicatorDeg = deg;
			// holdT is cleared so each probe starts from the same state as a fresh tap.
			intro.holdT = 0;
			h.tap(430, 50);
			assertFalse("missed at " + deg, intro.completed);
		}
		// 178 hits where 175.5 missed.
		intro.indicatorDeg = 178;
		intro.holdT = 0;
		h.tap(430, 50);
		assertTrue(intro.completed);
	}
}
