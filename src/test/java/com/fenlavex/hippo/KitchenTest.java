/*
 * Drives the kitchen fridge through the harness: drag presses on a fridge slot, moves the pointer
 * over two frames and lets go, and toMouth aims that at the pet's body. The tests check the coins
 * each food costs, the hunger it gives, the refusal when coins run short, and which foods and
 * coins survive a restart.
 */
package com.fenlavex.hippo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class KitchenTest {
	/** Touches food i in the open fridge, drags it to (toX, toY) and lets go. */
	static void drag(Harness h, int i, float toX, float toY) {
		// Foods sit three to a row, so food i is in column i % 3 and row 5 - i / 3 counted up from
		// PANEL_Y, and the .5 aims at the slot's centre; food 3 lands at column 0, row 4.
		h.point(Kitchen.PANEL_X + Kitchen.SLOT_W * (i % 3 + .5f), Kitchen.PANEL_Y + Kitchen.SLOT_H * (5 - i / 3 + .5f));
		// Both flags are set for one frame so the press counts as a new touch.
		h.input.touched = h.input.justTouched = true;
		h.frames(1);
		h.point(toX, toY);
		h.frames(2);
		h.input.touched = false;
		h.frames(1);
	}

	static void toMouth(Harness h, int i) {
		drag(h, i, h.g.pet.body.getWorldX(), h.g.pet.body.getWorldY());
	}

	@Test
	public void fridgeSellsFoodsThatFeedThePetAndKeepsTheUneaten() {
		Harness h = Harness.started().seconds(1);
		Game g = h.g;
		g.stats.setStats(.5f);
		h.tap(95, 450);
		assertTrue(g.mainRoom.kitchen.fridgeActive());
		toMouth(h, 0);
		toMouth(h, 3);
		assertEquals(500 - 60 - 50, g.coins);
		assertEquals(1, g.stats.stats[0], 1e-4);
		drag(h, 5, 400, 300); // bought, dropped beside the pet: kept
		assertEquals(500 - 60 - 50 - 70, g.coins);
		h.tap(285, 86).seconds(1.5f);
		h.tap(56, 86).seconds(1);
		assertEquals(MainRoom.KITCHEN, g.mainRoom.room);
		assertFalse(g.menu.open());
		h.tap(105, 755);
		assertFalse(g.mainRoom.kitchen.fridgeActive());
		g = h.restart().seconds(1).g;
		// 320 is 500 - 60 - 50 - 70: every purchase was saved.
		assertEquals(320, g.coins);
		assertEquals(1, g.mainRoom.kitchen.food[5]);
		assertEquals(0, g.mainRoom.kitchen.food[0]);
	}

	@Test
	public void foodRefusedWithoutCoinsAndHungerCappedAtFull() {
		Harness h = Harness.started().seconds(1);
		Game g = h.g;
		g.stats.setStats(.9f);
		h.tap(95, 450);
		g.coins = 59;
		toMouth(h, 0);
		assertEquals(59, g.coins);
		assertEquals(.9f, g.stats.stats[0], 1e-4);
		toMouth(h, 3);
		assertEquals(9, g.coins);
		assertEquals(1, g.stats.stats[0], 1e-4);
	}
}
