/*
 * Groups seven public string constants, one per game, naming each leaderboard identifier.
 */
package com.fenlavex.names;

public class Leaderboard{
	/**
	 * As compile-time constants these are inlined into callers, so changing one needs callers
	 * recompiled.
	 */
	public static final String stick = "YOUR_LEADERBOARD_ID_STICK";
	public static final String tiles = "YOUR_LEADERBOARD_ID_TILES";
	public static final String frogger = "YOUR_LEADERBOARD_ID_FROGGER";
	public static final String stack = "YOUR_LEADERBOARD_ID_STACK";
	public static final String fisherman = "YOUR_LEADERBOARD_ID_FISHERMAN";
	public static final String drawing = "YOUR_LEADERBOARD_ID_DRAWING";
	public static final String slug = "YOUR_LEADERBOARD_ID_SLUG";
}
