/*
 * Holds a table of values for each shop category, indexed by item index, and groups the tables so
 * they can be looked up by type code. CLOTHES follows Helper's item codes (0 shirt to 5 beard) and
 * AQUARIUM its aquarium codes (0 left, 1 right, 2 sand, 3 fish). For example, Level.CLOTHES[1][5]
 * is HAT[5], which is 2. MAIN_ROOM is indexed by room, then part, then item.
 */
package com.fenlavex.utils.shop;

public class Level {
    /**
     * Has 53 entries, the same count as Prices.SHIRT.
     */
    public static final int[] SHIRT = new int[]{0, 0, 1, 1, 1, 2, 2, 3, 3, 3, 4, 4, 5, 5, 5, 6, 6, 6, 7, 7, 8, 8, 8, 9, 10, 10, 10, 11, 11, 12, 12, 13, 13, 13, 14, 14, 14, 16, 16, 18, 21, 21, 22, 22, 22, 23, 23, 24, 24, 24, 25, 25, 25};
    /**
     * Has 56 entries, matching the length of Prices.HAT.
     */
    public static final int[] HAT = new int[] {
            0, 0,
            1, 1,
            2, 2,
            3, 3, 3,
            4, 4, 4,
            5, 5,
            6, 6, 6,
            7, 7, 7,
            8, 9, 9, 9,
            10, 10,
            11, 11,
            12, 2,
            13, 13,
            12, 14, 15, 15, 15, 16,
            17, 17, 2, 3, 3,
            4, 5, 6, 7,
            22, 23, 23, 23, 24,
            19, 19, 20, 20};
    public static final int[] GLASSES = new int[]{0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9 , 10, 1, 2, 3, 4, 0, 6, 7, 14, 14, 15, 15, 16, 16, 16, 17, 17, 18, 18, 18};
    public static final int[] PUPILS = new int[]{0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 11, 11, 12, 12, 13, 13, 14, 14, 15, 15, 16, 16};
    public static final int[] SKIN = new int[]{0, 2, 4, 6, 8, 10, 12, 14, 16};
    public static final int[] BEARD = new int[]{0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 11, 11, 12, 12, 13, 13, 14, 14};
    /**
     * Holds references to the arrays above, so changing an element of SHIRT also changes
     * CLOTHES[0].
     */
    public static final int[][] CLOTHES = new int[][]{SHIRT, HAT, GLASSES, PUPILS, SKIN, BEARD};
    /**
     * Not final, so assigning a new array to FISH or an AQ_ field later leaves AQUARIUM pointing
     * at the old arrays.
     */
    public static int[] FISH = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static int[] AQ_LEFT = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static int[] AQ_RIGHT = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static int[] AQ_SAND = new int[]{0, 0, 0, 0, 0};
    public static int[][] AQUARIUM = new int[][]{AQ_LEFT, AQ_RIGHT, AQ_SAND, FISH};

    /**
     * Kept outside the grouped arrays. It has five entries, as does Prices.OUTDOOR_THEME.
     */
    public static int[] OUTDOOR_THEME = new int[]{0, 0, 0, 0, 0};

    /**
     * In every room, the parts at positions 0, 2 and 4 of the room array use odd values and the
     * others use even ones. Every table ends in 0. Kitchen and bathroom tables have 13 entries and
     * bedroom tables have 12.
     */
    public static int[] KITCHEN_FLOOR = new int[]{1, 3, 5, 7, 9, 11, 13, 15, 17, 19, 21, 23, 0};
    public static int[] KITCHEN_WALL = new int[]{2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 0};
    public static final int[] KITCHEN_FRIDGE = new int[]{1, 3, 5, 7, 9, 11, 13, 15, 17, 19, 21, 23, 0};
    public static final int[] KITCHEN_WINDOW = new int[]{2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 0};
    public static final int[] KITCHEN_CARPET = new int[]{1, 3, 5, 7, 9, 11, 13, 15, 17, 19, 21, 23, 0};
    public static final int[] KITCHEN_COUNTER = new int[]{2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 0};

    public static int[] BATHROOM_FLOOR = new int[]{1, 3, 5, 7, 9, 11, 13, 15, 17, 19, 21, 23, 0};
    public static int[] BATHROOM_WALL = new int[]{2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 0};
    public static final int[] BATHROOM_TOILET = new int[]{1, 3, 5, 7, 9, 11, 13, 15, 17, 19, 21, 23, 0};
    public static final int[] BATHROOM_WINDOW = new int[]{2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 0};
    public static final int[] BATHROOM_CARPET = new int[]{1, 3, 5, 7, 9, 11, 13, 15, 17, 19, 21, 23, 0};
    public static final int[] BATHROOM_WASHER = new int[]{2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 0};

    public static int[] BEDROOM_FLOOR = new int[]{1, 3, 5, 7, 9, 11, 13, 15, 17, 19, 21, 0};
    public static int[] BEDROOM_WALL = new int[]{2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 0};
    public static final int[] BEDROOM_SHEETS = new int[]{1, 3, 5, 7, 9, 11, 13, 15, 17, 19, 21, 0};
    public static final int[] BEDROOM_LAMP = new int[]{2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 0};

    public static final int[][] KITCHEN = new int[][]{KITCHEN_FLOOR, KITCHEN_WALL, KITCHEN_FRIDGE, KITCHEN_WINDOW, KITCHEN_CARPET, KITCHEN_COUNTER};
    public static final int[][] BATHROOM = new int[][]{BATHROOM_FLOOR, BATHROOM_WALL, BATHROOM_TOILET, BATHROOM_WINDOW, BATHROOM_CARPET, BATHROOM_WASHER};
    public static final int[][] BEDROOM = new int[][]{BEDROOM_FLOOR, BEDROOM_WALL, BEDROOM_SHEETS, BEDROOM_LAMP};

    /**
     * MAIN_ROOM[2][1][3] is BEDROOM_WALL[3], which is 8.
     */
    public static final int[][][] MAIN_ROOM = new int[][][]{KITCHEN, BATHROOM, BEDROOM};


}
