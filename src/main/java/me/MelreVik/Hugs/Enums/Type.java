/*
 * Eight bare constants with no fields, constructor or methods.
 */
package me.MelreVik.Hugs.Enums;

public enum Type {

    INFO,
    WARNING,
    ERROR,
    COMMAND,
    RIGHT_CLICK,
    LEFT_CLICK,
    NORMAL,
    MASS

}
