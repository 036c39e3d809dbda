/*
 * Checks the state a started game opens in: kitchen, level 1, 500 coins, needs shown, no
 * introduction, the main music and the pet at size .5.
 */
package com.fenlavex.hippo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
	@Test
	public void startOpensOnTheKitchenWithThePetLevelOneAnd500Coins() {
		Harness h = Harness.started().seconds(1);
		Game g = h.g;
		assertNull(g.app);
		assertEquals(MainRoom.KITCHEN, g.mainRoom.room);
		assertEquals(1, g.stats.level);
		assertEquals(500, g.coins);
		assertTrue(g.stats.statsVisible);
		assertFalse(g.mainRoom.introduction);
		assertTrue(g.a.music == g.a.mainMusic);
		assertEquals(.5f, g.pet.spine.size, 1e-6);
	}
}
