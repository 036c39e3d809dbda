package com.fenlavex.rooms;

import com.fenlavex.hippo.Game;
import com.fenlavex.utils.BaseClass;

/** The cards the mini-game rewards give. */
public class Cards extends BaseClass {
	public int cardsAvailable;

	public Cards(Game g) {
		super(g);
	}

	public boolean canObtainMoreCards() {
		return true;
	}

	public void onCompletedVideoAd() {
	}

	public void saveData() {
	}
}
