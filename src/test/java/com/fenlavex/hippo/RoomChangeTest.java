/*
 * Moves between the kitchen, bathroom and bedroom with the room buttons and horizontal flings, and
 * checks that a change in progress blocks a second one. It also puts the pet to sleep with the
 * bedroom lamp and wakes it with a tap or by leaving the room.
 */
package com.fenlavex.hippo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RoomChangeTest {
	@Test
	public void roomButtonsAndFlingsMoveBetweenTheRooms() {
		Harness h = Harness.started().seconds(1);
		MainRoom r = h.g.mainRoom;
		h.tap(395, 86);
		assertTrue(r.changingRoom);
		h.seconds(1.5f);
		assertEquals(MainRoom.BEDROOM, r.room);
		// A positive fling from the bedroom goes to the bathroom and a negative one back; the
		// bedroom is the end of the row.
		h.fling(300).seconds(1.5f);
		assertEquals(MainRoom.BATHROOM, r.room);
		h.fling(-300).seconds(1.5f);
		assertEquals(MainRoom.BEDROOM, r.room);
		h.fling(-300).seconds(1.5f);
		assertEquals("no room past the bedroom", MainRoom.BEDROOM, r.room);
	}

	@Test
	public void aSecondChangeIsRefusedWhileOneRuns() {
		Harness h = Harness.started().seconds(1);
		// The bedroom tap comes in the same frame run as the bathroom tap, while that change still
		// runs, and is ignored.
		h.tap(285, 86).tap(395, 86).seconds(1.5f);
		assertEquals(MainRoom.BATHROOM, h.g.mainRoom.room);
		assertFalse(h.g.mainRoom.changingRoom);
	}

	@Test
	public void theLampPutsThePetToSleepUntilATapOrLeavingTheRoom() {
		Harness h = Harness.started().seconds(1);
		h.tap(395, 86).seconds(1.5f);
		Bedroom bedroom = h.g.mainRoom.bedroom;
		h.g.stats.setStats(.5f);
		h.tap(60, 450);
		assertTrue(bedroom.sleeping);
		h.seconds(3);
		assertTrue("energy rises in sleep", h.g.stats.stats[2] > .6f);
		assertTrue("the pet dreams", bedroom.dream.active() || bedroom.dreamT < 3);
		h.tap(300, 500);
		assertFalse(bedroom.sleeping);
		// The lamp puts the pet back to sleep, then the kitchen button leaves the room.
		h.tap(60, 450).tap(175, 86);
		assertFalse("leaving the bedroom wakes the pet", bedroom.sleeping);
	}
}
