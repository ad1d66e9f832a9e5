/*
 * Lists the holidays the plugin recognises, each with a message string, and nests a second enum
 * holding per-holiday prefixes for plugin and console output. The prefixes are built by joining
 * ANSI constants, which works because ANSI.toString yields the escape sequence. The nested
 * constants use the same names, in the same order, as the outer ones, so a holiday and its
 * prefixes can be matched by name.
 */
package me.MelreVik.Hugs.Enums;

public enum Holidays {

    NONE(""),
    NEW_YEARS("HAPPY NEW YEAR!"),
    NATIONAL_HUG_DAY("It's National Hug Day! Go give someone a hug!"),
    VALENTINES_DAY("Happy Valentines Day. Give your special someone a hug."),
    INDEPENDENCE_DAY("Independence Day"),
    HALLOWEEN("Happy Halloween! Be careful, a ghost might hug you!"),
    VETERANS_DAY("Veterans Day"),
    CHRISTMAS("Merry Christmas!"),
    BOXING_DAY("Boxing Day"),
    ;

    private final String value;

    private Holidays(String value){
        this.value = value;
    }

    public String getValue(){
        return this.value;
    }

    /**
     * Each constant holds two prefixes: pluginPrefix ends in a ">> " marker and consolePrefix
     * wraps the name in square brackets; both end with ANSI.RESET so the text that follows is
     * unstyled.
     */
    public enum Overrides {

        NONE(ANSI.DARK_AQUA + "Hugs " + ANSI.DARK_GRAY + ">> " + ANSI.RESET, ANSI.LIGHT_GRAY + "[" + ANSI.DARK_AQUA + "Hugs" + ANSI.LIGHT_GRAY + "] " + ANSI.RESET),
        NEW_YEARS(ANSI.DARK_AQUA + "Hugs " + ANSI.DARK_GRAY + ">> " + ANSI.RESET, ANSI.LIGHT_GRAY + "[" + ANSI.DARK_AQUA + "Hugs" + ANSI.LIGHT_GRAY + "] " + ANSI.RESET),
        NATIONAL_HUG_DAY(ANSI.DARK_AQUA + "Hugs " + ANSI.DARK_GRAY + ">> " + ANSI.RESET, ANSI.LIGHT_GRAY + "[" + ANSI.DARK_AQUA + "Hugs" + ANSI.LIGHT_GRAY + "] " + ANSI.RESET),
        /**
         * Unlike NONE, NEW_YEARS, NATIONAL_HUG_DAY, VETERANS_DAY and BOXING_DAY, which share the
         * plain DARK_AQUA style, this and the other seasonal entries colour each letter of the
         * name separately.
         */
        VALENTINES_DAY(ANSI.DARK_RED + "H" + ANSI.RED + "u" + ANSI.DARK_RED + "g" + ANSI.RED + "s " + ANSI.DARK_GRAY + ">> " + ANSI.RESET, ANSI.LIGHT_GRAY + "[" + ANSI.DARK_RED + "H" + ANSI.RED + "u" + ANSI.DARK_RED + "g" + ANSI.RED + "s" + ANSI.LIGHT_GRAY + "] " + ANSI.RESET),
        INDEPENDENCE_DAY(ANSI.DARK_RED + "H" + ANSI.RED + "u" + ANSI.WHITE + "g" + ANSI.BLUE + "s " + ANSI.DARK_GRAY + ">> " + ANSI.RESET, ANSI.LIGHT_GRAY + "[" + ANSI.DARK_RED + "H" + ANSI.RED + "u" + ANSI.WHITE + "g" + ANSI.BLUE + "s" + ANSI.LIGHT_GRAY + "] " + ANSI.RESET),
        HALLOWEEN(ANSI.GOLD + "H" + ANSI.YELLOW + "u" + ANSI.GOLD + "g" + ANSI.YELLOW + "s " + ANSI.DARK_GRAY + ">> " + ANSI.RESET, ANSI.LIGHT_GRAY + "[" + ANSI.GOLD + "H" + ANSI.YELLOW + "u" + ANSI.GOLD + "g" + ANSI.YELLOW + "s" + ANSI.LIGHT_GRAY + "] " + ANSI.RESET),
        VETERANS_DAY(ANSI.DARK_AQUA + "Hugs " + ANSI.DARK_GRAY + ">> " + ANSI.RESET, ANSI.LIGHT_GRAY + "[" + ANSI.DARK_AQUA + "Hugs" + ANSI.LIGHT_GRAY + "] " + ANSI.RESET),
        CHRISTMAS(ANSI.DARK_RED + "H" + ANSI.RED + "u" + ANSI.DARK_GREEN + "g" + ANSI.GREEN + "s " + ANSI.DARK_GRAY + ">> " + ANSI.RESET, ANSI.LIGHT_GRAY + "[" + ANSI.DARK_RED + "H" + ANSI.RED + "u" + ANSI.DARK_GREEN + "g" + ANSI.GREEN + "s" + ANSI.LIGHT_GRAY + "] " + ANSI.RESET),
        BOXING_DAY(ANSI.DARK_AQUA + "Hugs " + ANSI.DARK_GRAY + ">> " + ANSI.RESET, ANSI.LIGHT_GRAY + "[" + ANSI.DARK_AQUA + "Hugs" + ANSI.LIGHT_GRAY + "] " + ANSI.RESET),
        ;

        private final String pluginPrefix;
        private final String consolePrefix;

        private Overrides(String pluginPrefix, String consolePrefix){
            this.pluginPrefix = pluginPrefix;
            this.consolePrefix = consolePrefix;
        }

        public String getPluginPrefix(){
            return this.pluginPrefix;
        }

        public String getConsolePrefix(){
            return this.consolePrefix;
        }

        @Override
        public String toString(){
            return this.pluginPrefix;
        }

    }

}
