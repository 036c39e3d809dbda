/*
 * Compile-time text constants for store links, notification and gift titles, and sharing prompts.
 * Most are built by concatenating PetName and PetType, so changing either one updates every
 * derived string.
 */
package com.fenlavex.names;

public class AppStrings {
    public static final String gameMarket = "market://details?id=com.fenlavex.hippo";
    public static final String gameWeb = "http://play.google.com/store/apps/details?id=com.fenlavex.hippo";

    public static final String PetName = "Larry";
    public static final String PetType = "Hippo";
    /**
     * Notifications are titled with the pet's name alone.
     */
    public static final String notif_title = PetName;
    public static final String gift_title = "Gift for your " + PetType + "!";
    public static final String gift_description = "Can you find it? ;)";

    public static final String share_title = "Here's a picture of " + PetType + "!";
    public static final String share_prompt = "Share " + PetName + "!";
    /**
     * With the current constants the middle reads "Larry the Hippo", and the string keeps a
     * trailing space after the final exclamation mark.
     */
    public static final String share_description = "You can also get your own cute pet by downloading " + PetName + " the " + PetType + "! ";
    public static final String share_pic_title = "Drawing of my " + PetName;
    public static final String share_pic_description = "I made this beautiful drawing with " + PetName + " the " + PetType + "!";

    public static final String facebook = "https://www.facebook.com/pages/Example-Pet-Page/100000000000000";
}
