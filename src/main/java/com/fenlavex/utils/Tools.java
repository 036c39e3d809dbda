package com.fenlavex.utils;

import com.fenlavex.hippo.Pet;

public class Tools {
	/** Screen pixels per world unit; Main sets them when the window or orientation changes. */
	public static float Sx = 1, Sy = 1;

	public static boolean arrayContainsValue(int[] array, int value) {
		return getPositionInArray(array, value) != -1;
	}

	public static int getPositionInArray(int[] array, int value) {
		for (int i = 0; i < array.length; i++)
			if (array[i] == value)
				return i;
		return -1;
	}

	/** The pet shown on the loading screen: idle at its level size. */
	public static void setupLoadingScreen(Pet pet) {
		pet.setLevelSize();
		pet.setIdle();
	}

	public static byte[] shortToBytes(short value) {
		return new byte[] { (byte) (value >> 8), (byte) value };
	}

	public static short bytesToShort(byte[] bytes) {
		return (short) ((bytes[0] << 8) | (bytes[1] & 0xff));
	}
}
