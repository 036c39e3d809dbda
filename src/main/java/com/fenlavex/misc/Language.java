/*
 * Keeps the user-facing text for the naming prompt, the yes/no answers and three pet-status
 * notification suffixes in shared static fields. setLanguage fills all of them from a locale-like
 * string, and until it runs NAMING, YES, NO and every array slot are null.
 */
package com.fenlavex.misc;

public class Language {
    /**
     * In every branch, index 0 holds the hunger message, 1 the dirtiness message and 2 the
     * tiredness message, and each branch overwrites all three slots.
     */
    public static String[] NOTIFICATION = new String[3];
    public static String NAMING;
    public static String YES;
    public static String NO;

    public static void setLanguage(String language) {
        // Codes are matched as substrings in the order pt, es, ru, pl, so "pt_BR" selects
        // Portuguese and any input without a listed code falls back to English. A null argument
        // throws NullPointerException.
        if(language.contains("pt")) {
            NAMING = "Nome do seu Hippo";
            YES = "sim";
            NO = "nenhuma";
            NOTIFICATION[0] = "está com fome!";
            NOTIFICATION[1] = "está sujo!!";
            NOTIFICATION[2] = "está cansado!";
        } else if(language.contains("es")) {
            NAMING = "El nombre de su Hippo";
            YES = "sí";
            NO = "no";
            NOTIFICATION[0] = "está hambriento!";
            NOTIFICATION[1] = "es sucio!";
            NOTIFICATION[2] = "es cansado!";
        } else if(language.contains("ru")) {
            NAMING = "Назовите ваш Hippo";
            YES = "Да";
            NO = "Нет";
            NOTIFICATION[0] = "голоден!";
            NOTIFICATION[1] = "грязный!";
            NOTIFICATION[2] = "устал!";
        } else if(language.contains("pl")) {
            NAMING = "Nazwij Hippo";
            YES = "Tak";
            NO = "Nie";
            NOTIFICATION[0] = "jest głodny!";
            NOTIFICATION[1] = "jest brudny!";
            NOTIFICATION[2] = "jest zmęczony!";
        } else {
            NAMING = "Name your Hippo";
            YES = "Yes";
            NO = "No";
            NOTIFICATION[0] = "is hungry!";
            NOTIFICATION[1] = "is dirty!";
            NOTIFICATION[2] = "is tired!";
        }
    }
}
