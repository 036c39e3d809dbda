package com.fenlavex.rooms;

import com.fenlavex.hippo.Game;
import com.fenlavex.utils.BaseClass;

/** The stickers the mini-game rewards give. */
public class Stickers extends BaseClass {
	public int stickersAvailable;

	public Stickers(Game g) {
		super(g);
	}

	public boolean canObtainMoreStickers() {
		return true;
	}

	public void onCompletedVideoAd() {
	}

	public void saveData() {
	}
}
