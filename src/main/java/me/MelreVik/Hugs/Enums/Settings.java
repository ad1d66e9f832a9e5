/*
 * Configuration options; getValue gives the option's path in config.yml.
 */
package me.MelreVik.Hugs.Enums;

/**
 * Each constant holds a path that callers pass to the config getters. VerboseManager's light
 * listing walks values() in declaration order, so this order is the order the settings are
 * printed.
 */
public enum Settings {

    ALLOW_SELF_HUG("allow-self-hug"),
    CHECK_FOR_UPDATES("check-for-updates"),
    UPDATE_URL("update-url"),
    /**
     * A dotted path names a key inside a nested section, here enabled under confirmation.
     */
    CONFIRMATION_ENABLED("confirmation.enabled"),
    CONFIRMATION_GUI_ENABLED("confirmation.gui-enabled"),
    LEADERBOARD_GUI_ENABLED("leaderboard.gui-enabled"),
    SHOW_HOOKS("show-hooks"),
    CONSOLE_NAME("console-name"),
    STARTUP_VERBOSE_ENABLED("verbose.startup.enabled"),
    STARTUP_VERBOSE_DISPLAY_SETTINGS("verbose.startup.display-settings"),
    RELOAD_VERBOSE_ENABLED("verbose.reload.enabled"),
    RELOAD_VERBOSE_DISPLAY_SETTINGS("verbose.reload.display-settings"),
    ;

    private final String value;

    private Settings(String value){
        this.value = value;
    }

    public String getValue(){
        return this.value;
    }

}
