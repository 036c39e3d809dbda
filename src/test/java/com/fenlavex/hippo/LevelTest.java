/*
 * Plays level-ups through the harness by paying coins, which count as experience, and follows the
 * app the game shows afterwards: the level-up, then the progression map or straight back to the
 * main room. until polls a condition frame by frame, and levelUp records the largest pet size seen
 * while the level-up runs. The tests cover the thresholds, the delay while another app is open,
 * the growth levels and what a restart keeps.
 */
package com.fenlavex.hippo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.Test;

public class LevelTest {
	/** Runs frames until the condition holds, 20 s at most. */
	static void until(Harness h, BooleanSupplier c) {
		// The condition is checked before each frame, so the loop exits at once when it already
		// holds; the assert below fails the test if the limit ran out.
		for (int i = 0; i < 1200 && !c.getAsBoolean(); i++)
			h.frames(1);
		assertTrue(c.getAsBoolean());
	}

	/** Earns the coins in the main room, then plays the level-up through; the pet's largest size on it. */
	static float levelUp(Harness h, int coins, boolean map) {
		Game g = h.g;
		g.addCoins(coins);
		until(h, () -> g.app == g.levelUp);
		float size = 0;
		while (g.app == g.levelUp) {
			// Sampled every frame, because the pet may grow and settle while the level-up plays.
			size = Math.max(size, g.pet.spine.size);
			h.frames(1);
		}
		// The map follows only when the new level has a checkpoint; otherwise the game returns
		// with no app.
		assertEquals(map ? g.progressionMap : null, g.app);
		until(h, () -> g.app == null && !g.appTransition.active());
		return size;
	}

	@Test
	public void coinsGiveALevelThatOpensTheLevelUpThenTheMapThenTheMainRoom() {
		Harness h = Harness.started().seconds(1);
		Game g = h.g;
		g.addCoins(100);
		until(h, () -> g.app == g.levelUp);
		// 100 coins take level 1 to level 2, and the coins are still added: 500 + 100 = 600.
		assertEquals(2, g.stats.level);
		assertEquals(600, g.coins);
		until(h, () -> g.app == g.progressionMap);
		until(h, () -> g.app == null && !g.appTransition.active());
		assertEquals(.6f, g.pet.spine.size, 1e-6);
		assertEquals(2, h.restart().g.stats.level);
	}

	@Test
	public void eachLevelTakes200ExperienceMoreAndOpensOnlyInTheMainRoom() {
		Harness h = Harness.started().seconds(1);
		Game g = h.g;
		g.addCoins(99);
		h.seconds(1);
		assertNull(g.app);
		// Opens the guitar app by hand so the final coin arrives while an app other than the main
		// room runs.
		g.appToLoad = g.guitar;
		g.appLoader.inApp = true;
		g.appTransition.start(Game.MAIN_TO_APP);
		h.seconds(2);
		g.addCoins(1);
		h.seconds(1);
		assertEquals(g.guitar, g.app);
		assertEquals(1, g.stats.level);
		g.guitar.leave();
		until(h, () -> g.app == g.levelUp);
		until(h, () -> g.app == null && !g.appTransition.active());
		assertEquals(2, g.stats.level);
		// At level 2, 199 coins fall one short and the next coin gives level 3, so in these tests
		// level n needs 100 * n coins.
		g.addCoins(199);
		h.seconds(1);
		assertNull(g.app);
		g.addCoins(1);
		until(h, () -> g.app == g.levelUp);
		assertEquals(3, g.stats.level);
	}

	@Test
	public void thePetGrowsOnlyAtGrowthLevelsAndTheMapEndsAtItsLastCheckpoint() {
		Harness h = Harness.started().seconds(1);
		Game g = h.g;
		g.stats.level = 4;
		g.pet.setLevelSize();
		// Level 4 to 5 costs 400 coins, grows the pet to .7 and shows the map.
		assertEquals(.7f, levelUp(h, 400, true), 1e-6);
		assertEquals(.7f, g.pet.spine.size, 1e-6);
		// Level 5 to 6 leaves the size at .7 and still shows the map.
		assertEquals(.7f, levelUp(h, 500, true), 1e-6);
		g.stats.level = 15;
		g.pet.setLevelSize();
		// Level 15 to 16 grows the pet to full size and, past the last checkpoint, skips the map.
		assertEquals(1f, levelUp(h, 1500, false), 1e-6);
		assertEquals(16, g.stats.level);
		assertEquals(1f, h.restart().g.pet.spine.size, 1e-6);
	}
}
