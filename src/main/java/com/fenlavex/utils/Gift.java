package com.fenlavex.utils;

import com.fenlavex.hippo.Game;
import com.fenlavex.hippo.MainRoom;

/**
 * The gift given every MainRoom.GIFT_CD seconds of mainRoom.giftT.
 */
public class Gift {
	Game g;

	public Gift(Game g) {
		this.g = g;
	}

	public void update(float delta) {
		if (g.mainRoom.giftT >= MainRoom.GIFT_CD) {
			g.mainRoom.giftT = 0;
			g.showGift = true;
		}
	}

	public void saveData() {
	}
}
