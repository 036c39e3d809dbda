/*
 * Holds the price of each shop item, indexed by item index and grouped by category the same way
 * Level groups its tables: CLOTHES by Helper's item codes, AQUARIUM by its aquarium codes, and
 * MAIN_ROOM by room, part and item. FOOD and OUTDOOR_THEME stand alone. The room, aquarium and
 * outdoor rows have the same lengths as their Level counterparts. The clothing rows do not all
 * match: GLASSES has 28 entries here and 40 in Level.
 */
package com.fenlavex.utils.shop;

public class Prices {
    /**
     * Entries of -1 recur every five indices here (2, 7, 12, up to 52) and differ from the 0 at
     * index 0. Inserting an item therefore shifts which items land on -1.
     */
    public static final int[] SHIRT = new int[]{0, 400, -1, 600, 700, 800, 900, -1, 1100, 1200, 1300, 1400, -1, 1600, 1700, 1800, 1900, -1, 2100, 2200, 2300, 2400, -1, 2600, 2700, 2800, 2900, -1, 3100, 3200, 3300, 3400, -1, 3600, 3700, 3800, 3900, -1, 4100, 4200, 4300, 4400, -1, 4600, 4700, 4800, 4900, -1, 5100, 5200, 5300, 5400, -1};
    public static final int[] HAT = new int[]{200, 300, -1, 500, 600, 700, 800, -1, 1000, 1100, 1200, 1300, -1, 1500, 1600, 1700, 1800, -1, 2000, 2100, 2200, 2300, -1, 2500, 2600, 2700, 2800, -1, 3000, 3100, 3200, 3300, -1, 3500, 3600, 3700, 3800, -1, 4000, 4100, 4200, 4300, -1, 4500, 4600, 4700, 4800, -1, 5000, 5100, 5200, 5300, -1, 5500, 5600, 5700};
    public static final int[] GLASSES = new int[]{250, 750, -1, 1500, 1650, 1650, 1750, -1, 2500, 2500, 2700, 2700, -1, 3400, 3700, 4000, 4200, -1, 4600, 3500, 3750, 1000, 1100, 1200, 1300, 1400, -1, 4000};
    public static final int[] PUPILS = new int[]{0, 200, -1, 500, 750, 750, 1200, -1, 1500, 1500, 1500, 1700, -1, 1750, 1750};
    public static final int[] SKIN = new int[]{0, 1000, 3000, -1, 3500, 4500, -1};
    public static final int[] BEARD = new int[]{500, 750, -1, 1250, 1500, 1750, 1750, -1, 1500, 1750, 1750, 2000, -1};
    /**
     * Prices.CLOTHES[1][3] is HAT[3], which is 500. Final fixes only the references; elements of
     * any row can still be changed.
     */
    public static final int[][] CLOTHES = new int[][]{SHIRT, HAT, GLASSES, PUPILS, SKIN, BEARD};
    /**
     * Has 18 entries and no matching table in Level.
     */
    public static final int[] FOOD = new int[]{60, 70, 60, 50, 50, 70, 60, 60, 60, 65, 60, 55, 60, 60, 65, 50, 65, 60};
    /**
     * Not final, like the other aquarium and outdoor rows. A new array assigned here is not seen
     * through AQUARIUM, which keeps the old reference.
     */
    public static int[] FISH = new int[]{350, 400, 500, 750, 1250, 500, 2000, 2500, 3500};
    public static int[] AQ_LEFT = new int[]{0, 400, 750, 500, 750, 1000, 1250, 1500, 1500, 1500};
    public static int[] AQ_RIGHT = new int[]{0, 400, 500, 1000, 750, 2000, 2000, 2500, 3000, 3250, 3250, 3250};
    public static int[] AQ_SAND = new int[]{0, 300, 500, 700, 1200};
    public static int[][] AQUARIUM = new int[][]{AQ_LEFT, AQ_RIGHT, AQ_SAND, FISH};

    public static int[] OUTDOOR_THEME = new int[]{0, 2000, 4000, 6000, 8000};

    /**
     * Each room row ends in 0 and holds exactly one -1 at a varying index, such as index 2 in
     * KITCHEN_FLOOR and index 1 in KITCHEN_FRIDGE.
     */
    public static final int[] KITCHEN_FLOOR = new int[]{200, 500, -1, 700, 1800, 2400, 2500, 2800, 3000, 3300, 3500, 3700, 0};
    public static final int[] KITCHEN_WALL = new int[]{300, 600, 1000, -1, 1800, 2200, 2500, 2800, 3100, 3400, 3600, 3800, 0};
    public static final int[] KITCHEN_FRIDGE = new int[]{300, -1, 900, 1500, 1900, 2300, 2800, 3200, 3500, 3700, 3900, 4000, 0};
    public static final int[] KITCHEN_WINDOW = new int[]{300, 400, 700, 1300, 1600, 2500, -1, 3200, 3500, 3800, 4000, 4200, 0};
    public static final int[] KITCHEN_CARPET = new int[]{200, -1, 700, 1300, 1600, 2500, 3000, 3200, 3500, 3800, 4000, 4200, 0};
    public static final int[] KITCHEN_COUNTER = new int[]{200, 400, 700, 1300, 1600, -1, 3000, 3200, 3500, 3800, 4000, 4200, 0};

    public static final int[] BATHROOM_FLOOR = new int[]{400, 700, 900, 1300, -1, 2500, 3000, 3200, 3500, 3700, 3900, 4100, 0};
    public static final int[] BATHROOM_WALL = new int[]{400, 700, -1, 1300, 1600, 2500, 3000, 3200, 3500, 3700, 3900, 4100, 0};
    public static final int[] BATHROOM_TOILET = new int[]{200, 500, 800, 1100, 1400, 2100, -1, 3000, 3300, 3500, 3800, 4000, 0};
    public static final int[] BATHROOM_WINDOW = new int[]{300, 500, 800, -1, 1400, 2100, 2800, 3000, 3300, 3600, 3900, 4100, 0};
    public static final int[] BATHROOM_CARPET = new int[]{200, 600, 800, 1100, 1400, -1, 2800, 3000, 3200, 3500, 3700, 3900, 0};
    public static final int[] BATHROOM_WASHER = new int[]{200, 500, 800, -1, 1400, 2100, 2800, 3000, 3200, 3400, 3700, 3900, 0};

    /**
     * Bedroom rows have 12 entries against 13 for the kitchen and bathroom, so an index valid in
     * one room can be out of range in another.
     */
    public static final int[] BEDROOM_FLOOR = new int[]{200, 400, 700, 1300, -1, 2500, 3000, 3200, 3500, 3700, 4000, 0};
    public static final int[] BEDROOM_WALL = new int[]{200, -1, 700, 1300, 1600, 2500, 3000, 3200, 3500, 3700, 4000, 0};
    public static final int[] BEDROOM_SHEETS = new int[]{100, -1, 500, 1100, 1400, 2100, 2800, 3000, 3200, 3400, 3600, 0};
    public static final int[] BEDROOM_LAMP = new int[]{200, 400, 600, -1, 1400, 2100, 2800, 3000, 3300, 3500, 3700, 0};

    public static final int[][] KITCHEN = new int[][]{KITCHEN_FLOOR, KITCHEN_WALL, KITCHEN_FRIDGE, KITCHEN_WINDOW, KITCHEN_CARPET, KITCHEN_COUNTER};
    public static final int[][] BATHROOM = new int[][]{BATHROOM_FLOOR, BATHROOM_WALL, BATHROOM_TOILET, BATHROOM_WINDOW, BATHROOM_CARPET, BATHROOM_WASHER};
    public static final int[][] BEDROOM = new int[][]{BEDROOM_FLOOR, BEDROOM_WALL, BEDROOM_SHEETS, BEDROOM_LAMP};

    /**
     * MAIN_ROOM[0][2][1] is KITCHEN_FRIDGE[1], which is -1.
     */
    public static final int[][][] MAIN_ROOM = new int[][][]{KITCHEN, BATHROOM, BEDROOM};
    
}
