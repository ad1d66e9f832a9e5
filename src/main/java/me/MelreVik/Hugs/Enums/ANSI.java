/*
 * Maps each style and colour name to its ANSI escape sequence so terminal text can be styled by
 * joining constants into strings. toString returns the raw sequence, so plain string concatenation
 * inserts the code rather than the constant's name.
 */
package me.MelreVik.Hugs.Enums;

public enum ANSI {

    //Colors
    RESET("\u001b[0m"),
    BOLD("\u001b[1m"),
    ITALIC("\u001b[3m"),
    UNDERLINE("\u001b[4m"),
    STRIKETHROUGH("\u001b[9m"),
    WHITE("\u001B[1;37m"),
    LIGHT_GRAY("\u001B[0;37m"),
    DARK_GRAY("\u001B[1;30m"),
    BLACK("\u001B[30m"),
    DARK_RED("\u001B[0;31m"),
    RED("\u001B[1;31m"),
    GREEN("\u001B[1;32m"),
    DARK_GREEN("\u001B[0;32m"),
    YELLOW("\u001B[1;33m"),
    GOLD("\u001B[0;33m"),
    AQUA("\u001B[1;36m"),
    DARK_AQUA("\u001B[0;36m"),
    BLUE("\u001B[1;34m"),
    DARK_BLUE("\u001B[0;34m"),
    LIGHT_PURPLE("\u001B[1;35m"),
    DARK_PURPLE("\u001B[0;35m"),

    //Backgrounds
    ANSI_BLACK_BACKGROUND("\u001B[40m"),
    ANSI_RED_BACKGROUND("\u001B[41m"),
    ANSI_GREEN_BACKGROUND("\u001B[42m"),
    ANSI_YELLOW_BACKGROUND("\u001B[43m"),
    ANSI_BLUE_BACKGROUND("\u001B[44m"),
    ANSI_PURPLE_BACKGROUND("\u001B[45m"),
    ANSI_CYAN_BACKGROUND("\u001B[46m"),
    ANSI_WHITE_BACKGROUND("\u001B[47m");

    /**
     * Raw escape sequence, fixed when the constant is created.
     */
    private final String value;


    private ANSI(String value){
        this.value = value;
    }

    public String getValue(){
        return this.value;
    }

    @Override
    public String toString(){
        return this.value;
    }

}
