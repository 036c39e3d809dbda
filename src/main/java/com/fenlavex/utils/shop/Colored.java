/*
 * Lists, for each item category, the item indices that Helper.getColoredItemsArray returns for
 * that type code. SHIRT lists none.
 */
package com.fenlavex.utils.shop;

public class Colored {
    public static final int[] SHIRT = new int[] {};
    public static final int[] HAT = new int[]{26, 27, 28, 29, 33, 35, 36};
    public static final int[] GLASSES = new int[]{21, 22, 23, 24, 25};
    public static final int[] BEARD = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13};
    public static final int[] SKIN = new int[]{1};
    
}
