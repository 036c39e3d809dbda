/*
 * Checks the reward bar filled by coins earned inside an app, and the rewarded videos. PayingApp
 * is a minimal app that draws the coin counter, and inApp opens it by setting appToLoad and inApp
 * before starting the main-to-app transition. The ad network here reports each rewarded video
 * completed through postRunnable, so the tests run frames before reading its result.
 */
package com.fenlavex.hippo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.fenlavex.handlers.AppHandler;
import com.fenlavex.rooms.Cards;
import com.fenlavex.rooms.Stickers;

public class RewardTest {
	/** An app that draws the coin counter and the reward bar, as a paying app does. */
	static class PayingApp extends AppHandler {
		PayingApp(Game g) {
			super(g);
		}

		public void update(float delta) {
		}

		public void load() {
			// Setting g.app here is what makes the game treat this app as the one now open.
			g.app = this;
		}

		public void leave() {
			g.appTransition.start(Game.APP_TO_MAIN);
		}

		public void draw() {
			b.begin();
			g.drawCoins(0, 0);
			b.end();
		}

		public void dispose() {
		}
	}

	/** Opens a paying app and waits a second. */
	static Harness inApp(Harness h) {
		h.g.appToLoad = new PayingApp(h.g);
		h.g.appLoader.inApp = true;
		h.g.appTransition.start(Game.MAIN_TO_APP);
		return h.seconds(1);
	}

	@Test
	public void threeHundredCoinsInAnAppFillTheBarAndTheRewardPaysCoinsWhenNoCardOrStickerIsLeft() {
		Harness h = Harness.started().seconds(1);
		Game g = h.g;
		// With every card and sticker already obtained the reward falls back to coins.
		g.cards.cardsAvailable = Cards.COUNT;
		g.stickers.stickersAvailable = Stickers.COUNT;
		inApp(h);
		g.addCoins(150);
		h.seconds(4);
		// 150 of the 300 coins the bar needs shows it half full once it has climbed.
		assertEquals(.5f, g.visualMiniGameProgress, 1e-6);
		g.addCoins(150);
		h.seconds(2.5f);
		assertTrue(g.resettingProgressBar);
		assertTrue(g.miniGameReward.active());
		h.seconds(3);
		// 500 + 150 + 150 earned, plus 100 paid by the reward, makes 900.
		assertEquals(900, g.coins);
		assertEquals(Cards.COUNT, g.cards.cardsAvailable);
		assertEquals(Stickers.COUNT, g.stickers.stickersAvailable);
		assertFalse(g.resettingProgressBar);
		assertEquals(0, g.visualMiniGameProgress, 0);
	}

	@Test
	public void aBarFilledJustBeforeARestartStillPaysItsReward() {
		Harness h = inApp(Harness.started().seconds(1));
		h.g.addCoins(300);
		h.seconds(1); // the shown bar is still climbing
		// The restart comes while the shown bar is still climbing; reopening an app must still
		// start the reward.
		Game g = inApp(h.restart()).g;
		assertTrue(g.resettingProgressBar);
		assertTrue(g.miniGameReward.active());
	}

	@Test
	public void rewardedVideosGiveOneMoreCardOrStickerUpToTheirCountAndTheyAreKept() {
		Harness h = Harness.started().seconds(1);
		Game g = h.g;
		g.stickers.stickersAvailable = Stickers.COUNT - 1;
		// Type 4 gives a card and type 3 a sticker; the second sticker video finds the count
		// reached and adds nothing.
		g.showRewarded(4);
		g.showRewarded(3);
		g.showRewarded(3);
		// The rewards arrive through postRunnable, so they run only on the following frames.
		h.frames(2);
		assertEquals(1, g.cards.cardsAvailable);
		assertEquals(Stickers.COUNT, g.stickers.stickersAvailable);
		assertTrue(g.cards.canObtainMoreCards());
		assertFalse(g.stickers.canObtainMoreStickers());
		g = h.restart().g;
		assertEquals(1, g.cards.cardsAvailable);
		assertEquals(Stickers.COUNT, g.stickers.stickersAvailable);
	}
}
