package com.fenlavex.rooms;

import com.fenlavex.hippo.Game;
import com.fenlavex.utils.BaseClass;

/** The cards the mini-game rewards give: COUNT of them exist; the ones won are kept. */
public class Cards extends BaseClass {
	public static final int COUNT = 30;
	public int cardsAvailable;

	public Cards(Game g) {
		super(g);
		cardsAvailable = prefs.getInteger("cardsAvailable");
	}

	public boolean canObtainMoreCards() {
		return cardsAvailable < COUNT;
	}

	/** The rewarded video of type 4 gives one more card. */
	public void onCompletedVideoAd() {
		if (canObtainMoreCards())
			cardsAvailable++;
	}

	public void saveData() {
		prefs.putInteger("cardsAvailable", cardsAvailable);
	}
}
