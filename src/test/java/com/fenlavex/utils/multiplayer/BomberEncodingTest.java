/*
 * Encodes messages of several lengths and checks that decoding gives back the same values,
 * negative numbers included.
 */
package com.fenlavex.utils.multiplayer;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class BomberEncodingTest {
	@Test
	public void messagesOfEachTypeComeBackAsSent() {
		assertArrayEquals(new int[] { 40, 3, -1200, 32000 }, BomberEncoding.decodeMessage(BomberEncoding.encodeMessage(40, 3, -1200, 32000)));
		assertArrayEquals(new int[] { 47, 1, 511 }, BomberEncoding.decodeMessage(BomberEncoding.encodeMessage(47, 1, 511)));
		assertArrayEquals(new int[] { 12, 5, -7 }, BomberEncoding.decodeMessage(BomberEncoding.encodeMessage(12, 5, -7)));
	}

}
