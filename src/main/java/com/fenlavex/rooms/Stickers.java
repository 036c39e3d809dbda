package com.fenlavex.rooms;

import com.fenlavex.hippo.Game;
import com.fenlavex.utils.BaseClass;

/** The stickers the mini-game rewards give: COUNT of them exist; the ones won are kept. */
public class Stickers extends BaseClass {
	public static final int COUNT = 40;
	public int stickersAvailable;

	public Stickers(Game g) {
		super(g);
		stickersAvailable = prefs.getInteger("stickersAvailable");
	}

	public boolean canObtainMoreStickers() {
		return stickersAvailable < COUNT;
	}

	/** The rewarded video of type 3 gives one more sticker. */
	public void onCompletedVideoAd() {
		if (canObtainMoreStickers())
			stickersAvailable++;
	}

	public void saveData() {
		prefs.putInteger("stickersAvailable", stickersAvailable);
	}
}
