/*
 * Exercises the bathroom through taps on the Harness. The toilet seats and scales the pet and the
 * washer raises hygiene. The time since the toilet (poopT) survives a restart. Room changes and
 * the menu are refused while either is busy. The pet's level size comes back afterwards.
 */
package com.fenlavex.hippo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BathroomTest {
	static Harness inBathroom(Harness h) {
		// The tap at 285,86 switches to the bathroom, and 1.5 s lets the room change finish.
		return h.seconds(1).tap(285, 86).seconds(1.5f);
	}

	@Test
	public void toiletSeatsThePetAndWasherRaisesHygiene() {
		Harness h = inBathroom(Harness.started());
		Game g = h.g;
		Bathroom bath = g.mainRoom.bathroom;
		assertEquals(MainRoom.BATHROOM, g.mainRoom.room);
		// With every stat at .3, the washer's effect shows as hygiene (stats[1]) reaching .7.
		g.stats.setStats(.3f);
		h.tap(100, 400);
		assertTrue(bath.toilet);
		assertTrue(bath.poopT < .1f);
		assertEquals(.4f, bath.toiletScale, 1e-6);
		// The pet is placed so that its x plus the toilet offset lands on the tapped x of 100.
		assertEquals(100, g.petPos.x + bath.toiletX, 1e-3);
		h.seconds(4.5f);
		assertFalse(bath.toilet);
		h.tap(385, 375);
		assertTrue(bath.washerActive());
		h.seconds(5.5f);
		assertFalse(bath.washerActive());
		assertEquals(.7f, g.stats.stats[1], 1e-3);
		h.seconds(10); // 20 s since the toilet
		g = h.restart().g;
		// poopT counts the roughly 20 s since the toilet and must survive pause and relaunch.
		assertEquals(20, g.mainRoom.bathroom.poopT, .5f);
	}

	@Test
	public void roomChangeAndMenuRefusedWhileToiletOrWasherBusy() {
		Harness h = inBathroom(Harness.started());
		Game g = h.g;
		for (float[] item : new float[][] { { 100, 400 }, { 385, 375 } }) {
			h.tap(item[0], item[1]);
			// Tries the kitchen button, a swipe and the menu button in turn; none may act while
			// the item is busy.
			h.tap(175, 86).seconds(1.5f).fling(-300).seconds(1.5f).tap(56, 86).seconds(1);
			assertEquals(MainRoom.BATHROOM, g.mainRoom.room);
			assertFalse(g.menu.open());
			// Waits for the toilet or washer to finish before the next item or the final room
			// change.
			h.seconds(5);
		}
		h.tap(175, 86).seconds(1.5f);
		assertEquals(MainRoom.KITCHEN, g.mainRoom.room);
	}

	@Test
	public void petKeepsItsLevelSizeOffTheToilet() {
		Harness h = Harness.started();
		for (int level : new int[] { 1, 5, 14 }) {
			h.g.stats.level = level;
			inBathroom(h.restart()).tap(100, 400).seconds(4.5f);
			Bathroom bath = h.g.mainRoom.bathroom;
			assertEquals(Pet.sizeForLevel(level), h.g.pet.spine.size, 1e-6);
			assertEquals(Pet.sizeForLevel(level), bath.toiletScale, 1e-6);
			// Off the toilet, both offsets are back to zero.
			assertEquals(0, bath.toiletX + bath.toiletY, 0);
		}
	}
}
