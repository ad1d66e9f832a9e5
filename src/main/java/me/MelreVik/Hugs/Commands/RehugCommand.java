/*
 * Declares an empty RehugCommand class with no fields or methods.
 */
package me.MelreVik.Hugs.Commands;

public class RehugCommand {
}
