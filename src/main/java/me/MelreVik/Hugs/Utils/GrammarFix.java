package me.MelreVik.Hugs.Utils;

/**
 * Small wording helpers for console and chat lines.
 */
public class GrammarFix {

    /**
     * Returns the word as given when singular is true, otherwise with an "s" added.
     */
    public static String getPlural(String word, boolean singular) {
        return singular ? word : word + "s";
    }
}
