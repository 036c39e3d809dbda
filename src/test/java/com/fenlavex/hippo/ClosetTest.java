package com.fenlavex.hippo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClosetTest {
	static final float BUTTON_X = 240, BUTTON_Y = 150;

	static Harness openCloset() {
		return Harness.started().seconds(1).tap(56, 86).seconds(1).tap(41, 260).seconds(1);
	}

	static float tabX(int type) {
		return 40 + type * 80;
	}

	@Test
	public void boughtAndWornClothesAreKeptAfterLeavingAndRestarting() {
		Harness h = openCloset();
		assertSame(h.g.closet, h.g.app);
		h.tap(tabX(1), 55).tap(BUTTON_X, BUTTON_Y); // hat 0: 200 coins
		h.tap(tabX(2), 55).tap(BUTTON_X, BUTTON_Y); // glasses 0: 250 coins
		assertEquals(50, h.g.coins);
		h.tap(tabX(1), 55).tap(BUTTON_X, BUTTON_Y); // take the hat off
		assertEquals(-1, h.g.pet.clothes[1]);
		assertEquals(0, h.g.pet.clothes[2]);
		h.tap(445, 765).seconds(1);
		assertNull(h.g.app);

		h.restart().seconds(1);
		assertEquals(50, h.g.coins);
		assertEquals(-1, h.g.pet.clothes[1]);
		assertEquals(0, h.g.pet.clothes[2]);
		assertTrue(h.g.closet.owned[1][0]);
		assertFalse(h.g.closet.owned[1][1]);
	}

	/** Opens the tab, then steps right (or left when negative) to the item. */
	static Harness look(Harness h, int type, int steps) {
		h.tap(tabX(type), 55);
		for (int i = 0; i < Math.abs(steps); i++)
			h.tap(steps > 0 ? 430 : 50, 380);
		return h;
	}

	@Test
	public void coinsLevelAndVideoDecideWhatCanBeHad() {
		Harness h = openCloset();
		h.g.coins = 299;
		look(h, 1, 1).tap(BUTTON_X, BUTTON_Y); // hat 1: 300 coins, level 0
		assertFalse(h.g.closet.owned[1][1]);
		h.g.coins = 10000;
		look(h, 0, 5).tap(BUTTON_X, BUTTON_Y); // shirt 5: level 2
		assertFalse(h.g.closet.owned[0][5]);
		assertEquals(10000, h.g.coins);
		look(h, 1, 2).tap(BUTTON_X, BUTTON_Y).frames(2); // hat 2: a video, level 1
		assertTrue(h.platform.calls.contains("rewarded 1"));
		assertTrue(h.g.closet.owned[1][2]);
		assertEquals(2, h.g.pet.clothes[1]);
		assertEquals(10000, h.g.coins);
		// Only the indices both Prices and Level hold are items: glasses has 28, browsing wraps.
		look(h, 2, -1);
		assertEquals(27, h.g.closet.index);
	}
}
