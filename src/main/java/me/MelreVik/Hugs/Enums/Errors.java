/*
 * Error messages sent to command senders. getValue gives the key in the language file and
 * getLangValue the text stored there, with its colour codes still untranslated.
 */
package me.MelreVik.Hugs.Enums;

import me.MelreVik.Hugs.HugPlugin;

import org.bukkit.plugin.java.JavaPlugin;

public enum Errors {

    INVALID_ARGUMENTS("errors.invalid-arguments"),
    INVALID_PLAYER("errors.invalid-player"),
    NO_PERMISSION("errors.no-permission"),
    TOO_FEW_ARGUMENTS("errors.too-few-arguments"),
    TOO_MANY_ARGUMENTS("errors.too-many-arguments"),
    PLAYERS_ONLY("errors.players-only"),
    SELF_HUG_DISABLED("errors.self-hug-disabled"),
    ;

    private final String value;

    private Errors(String value){
        this.value = value;
    }

    public String getValue(){
        return this.value;
    }

    public String getLangValue(){
        return JavaPlugin.getPlugin(HugPlugin.class).getLangFile().getString(this.value);
    }

}
