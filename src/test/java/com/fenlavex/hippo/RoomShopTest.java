/*
 * Works the room shop through the menu: the arrows step through an item's variants in level order,
 * each step previewing the variant in the room, and the buy button buys, equips or refuses it.
 * interior holds each room item's equipped variant, with 12 for the free one in these tests, and
 * owned[room][item][variant] records purchases. The tests check coins, level and video rules, that
 * previews are undone on closing, on switching item and on saving, and that order and
 * getOrderFromItem are inverse.
 */
package com.fenlavex.hippo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.graphics.Texture;
import com.fenlavex.utils.shop.Level;

public class RoomShopTest {
	/**
	 * Screen positions of the arrows, buy button and close button.
	 */
	static final float LEFT_X = 50, RIGHT_X = 430, ARROW_Y = 80, BUY_X = 240, CLOSE_X = 440, CLOSE_Y = 255;

	/** Opens the menu, then the shop through menu button 0. */
	static Harness open(Harness h) {
		// Shop button 0 is tapped only after the menu has opened for a second.
		return h.tap(56, 86).seconds(1).tap(83, 180).seconds(1);
	}

	static Harness right(Harness h, int times) {
		for (int i = 0; i < times; i++)
			h.tap(RIGHT_X, ARROW_Y);
		return h;
	}

	@Test
	public void browseBuyEquipCloseAndKeepAfterRestart() {
		Harness h = open(Harness.started().seconds(1));
		Game g = h.g;
		assertTrue(g.roomShop.active);
		assertFalse(g.stats.statsVisible);
		// While the shop is open no input processor is set, and closing it gives input back to the
		// room's detector.
		assertNull(h.input.getInputProcessor());
		assertEquals(12, g.mainRoom.interior[0][0]); // the free floor, first by level
		// One step right of the free floor reaches floor 0, level 1 for 200 coins, so 500 becomes
		// 300.
		right(h, 1).tap(BUY_X, ARROW_Y); // floor 0: level 1, 200 coins
		assertEquals(0, g.mainRoom.interior[0][0]);
		assertEquals(300, g.coins);
		assertTrue(g.mainRoom.isItemEquipped(0));
		// Stepping right previews floor 1 in interior even though buying is refused.
		right(h, 1).tap(BUY_X, ARROW_Y); // floor 1 needs level 3: refused, only previewed
		assertEquals(1, g.mainRoom.interior[0][0]);
		assertEquals(300, g.coins);
		h.tap(CLOSE_X, CLOSE_Y).seconds(1);
		assertFalse(g.roomShop.active);
		assertTrue(g.stats.statsVisible);
		assertSame(g.mainRoom.detector, h.input.getInputProcessor());
		// Closing drops the preview and shows the equipped floor 0 again.
		assertEquals(0, g.mainRoom.interior[0][0]);
		g = h.restart().seconds(1).g;
		assertEquals(0, g.mainRoom.interior[0][0]);
		// One step left from floor 0 reaches the free floor, which is equipped without charge.
		open(h).tap(LEFT_X, ARROW_Y).tap(BUY_X, ARROW_Y); // back to the free floor: equipped for nothing
		assertEquals(12, g.mainRoom.interior[0][0]);
		assertTrue(g.mainRoom.isItemEquipped(12));
		assertEquals(300, g.coins);
		assertTrue(g.roomShop.owned[0][0][0]);
	}

	@Test
	public void coinsLevelAndVideoRules() {
		Harness h = Harness.started().seconds(1);
		Game g = h.g;
		g.stats.level = 5;
		g.coins = 100;
		right(open(h), 1).tap(BUY_X, ARROW_Y); // 200 coins: not enough
		assertEquals(100, g.coins);
		assertFalse(g.roomShop.owned[0][0][0]);
		g.coins = 5000;
		// A price of -1 asks the platform for rewarded video 2 instead of taking coins; the
		// purchase lands two frames later, when the posted reward runs.
		right(h, 2).tap(BUY_X, ARROW_Y); // floor 2: price -1, only by a video
		assertEquals(5000, g.coins);
		assertTrue(h.platform.calls.contains("rewarded 2"));
		h.frames(2);
		assertTrue(g.roomShop.owned[0][0][2]);
		assertTrue(g.mainRoom.isItemEquipped(2));
		right(h, 1).tap(BUY_X, ARROW_Y); // floor 3 needs level 7
		assertEquals(5000, g.coins);
		assertFalse(g.roomShop.owned[0][0][3]);
	}

	@Test
	public void previewsAreUndoneOnCloseOnItemChangeAndOnSave() {
		Harness h = Harness.started().seconds(1);
		Game g = h.g;
		Texture floor = g.mainRoom.interiorT[0][0];
		// Three steps right preview floors 0, 1 and 2, then the tap switches to the wall item.
		right(open(h), 3).tap(120, 160); // preview floor 2, then pick the wall
		// The room's first floor texture was disposed when the first preview replaced it, leaving
		// handle 0.
		assertEquals(0, floor.getTextureObjectHandle()); // released by the first preview
		assertEquals(12, g.mainRoom.interior[0][0]);
		right(h, 2);
		assertEquals(1, g.mainRoom.interior[0][1]);
		// A restart during the preview saves the equipped wall, not the previewed one.
		g = h.restart().seconds(1).g; // paused while previewing
		assertEquals(12, g.mainRoom.interior[0][1]);
		h.tap(285, 86).seconds(2); // the bathroom: its toilet
		open(h).tap(200, 160);
		right(h, 4);
		assertEquals(3, g.mainRoom.interior[1][2]);
		h.tap(CLOSE_X, CLOSE_Y).seconds(1);
		assertEquals(12, g.mainRoom.interior[1][2]);
	}

	@Test
	public void variantsAreOrderedByLevel() {
		Game g = Harness.started().g;
		for (int room = 0; room < 3; room++) {
			g.mainRoom.room = room;
			for (int item = 0; item < Level.MAIN_ROOM[room].length; item++) {
				g.roomShop.item = item;
				// order lists the variant indices sorted by level, and getOrderFromItem gives a
				// variant's place in that list.
				int[] order = g.roomShop.order();
				for (int i = 0; i < order.length; i++) {
					assertEquals(i, g.roomShop.getOrderFromItem(order[i]));
					if (i > 0)
						assertTrue(Level.MAIN_ROOM[room][item][order[i - 1]] <= Level.MAIN_ROOM[room][item][order[i]]);
				}
			}
		}
		assertEquals(0, g.roomShop.getOrderFromItem(11)); // the free bedroom lamp
	}
}
