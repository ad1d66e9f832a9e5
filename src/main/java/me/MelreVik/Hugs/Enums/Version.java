/*
 * Groups the Minecraft server versions the version check can report.
 */
package me.MelreVik.Hugs.Enums;

public enum Version {

    ;

    /**
     * NOT_SUPPORTED covers any server whose version could not be read or is not listed.
     */
    public enum Server {

        NOT_SUPPORTED,
        VERSION1_7,
        VERSION1_8,
        VERSION1_9,
        VERSION1_10,
        VERSION1_11,
        VERSION1_12,
        VERSION1_13

    }

}
