/*
 * Pairs each cooldown with a string key and a length in seconds; callers read the key with
 * getValue and the duration with getCooldown.
 */
package me.MelreVik.Hugs.Enums;

public enum Cooldowns {

    /**
     * The three hug cooldowns carry 0 seconds, while the command cooldowns run 7 or 10 seconds.
     */
    SELF_HUG_COOLDOWN("selfHugCooldown", 0),
    NORMAL_HUG_COOLDOWN("normalHugCooldown", 0),
    MASS_HUG_COOLDOWN("massHugCooldown", 0),
    HUG_COMMAND_COOLDOWN("hugCommandCooldown", 7),
    HUGS_COMMAND_COOLDOWN("hugsCommandCooldown", 10),
    HUGS_INFO_COMMAND_COOLDOWN("hugsInfoCommandCooldown", 7),
    HUGS_TOTAL_COMMAND_COOLDOWN("hugsTotalCommandCooldown", 7),
    ;

    private final String value;
    private final int cooldown;

    private Cooldowns(String value, int cooldownInSeconds){
        this.value = value;
        this.cooldown = cooldownInSeconds;
    }

    public String getValue(){
        return this.value;
    }

    public int getCooldown(){
        return this.cooldown;
    }

}
