/*
 * Messages, menu titles and message lists from the language file. getValue gives the key and
 * getLangValue the stored text; the nested Lists constants hold several lines each.
 */
package me.MelreVik.Hugs.Enums;

import java.util.List;

import me.MelreVik.Hugs.HugPlugin;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Maps each constant to a dotted key in the language file. getLangValue looks the text up again on
 * every call through the running HugPlugin instance, so the enum caches nothing. One-line texts
 * come from the outer constants. Multi-line texts come from Lists, which reads a string list that
 * callers such as InfoSubCommand fill in and send one line at a time.
 */
public enum Messages {

    CANCELED_FULL_DATA_PURGE("messages.canceled-data-purge"),
    CONFIRMATION_ALL_MESSAGE("messages.confirmation-all"),
    CONFIRMATION_GUI_NAME("messages.confirmation-gui-name"),
    CONFIRMATION_MESSAGE("messages.confirmation"),
    LEADERBOARD_GUI_NAME("messages.leaderboard-gui-name"),
    PURGED_ALL_DATA("messages.purged-all-data"),
    PURGED_PLAYER_DATA("messages.purged-player-data"),
    HUG_USAGE("messages.hug-usage"),
    HUG_SENT("messages.hug-sent"),
    HUG_RECEIVED("messages.hug-received"),
    SELF_HUG("messages.self-hug"),
    MASS_HUG_SENT("messages.mass-hug-sent"),
    MASS_HUG_RECEIVED("messages.mass-hug-received"),
    HUG_TITLE("messages.hug-title"),
    HUG_SUBTITLE("messages.hug-subtitle"),
    UPDATE_AVAILABLE("messages.update-available"),
    UP_TO_DATE("messages.up-to-date"),
    UPDATE_CHECK_FAILED("messages.update-check-failed"),
    ;

    private final String value;

    private Messages(String value){
        this.value = value;
    }

    public String getValue(){
        return this.value;
    }

    /**
     * The plugin is found with JavaPlugin.getPlugin, so callers need no reference to it.
     */
    public String getLangValue(){
        return JavaPlugin.getPlugin(HugPlugin.class).getLangFile().getString(this.value);
    }

    public enum Lists {

        RELOAD("lists.reload"),
        TOTAL("lists.total"),
        INFO("lists.info"),
        ;

        private final String value;

        private Lists(String value){
            this.value = value;
        }

        public String getValue(){
            return this.value;
        }

        /**
         * For an absent key, Bukkit's getStringList gives an empty list, so a caller's loop sends
         * no lines.
         */
        public List<String> getLangValue(){
            return JavaPlugin.getPlugin(HugPlugin.class).getLangFile().getStringList(this.value);
        }

    }

}
