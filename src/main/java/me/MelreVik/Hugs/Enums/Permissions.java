/*
 * Permission nodes checked by the commands; getValue gives the node as plugin.yml declares it.
 */
package me.MelreVik.Hugs.Enums;

public enum Permissions {

    HUG("hugs.hug"),
    MASS_HUG("hugs.hug.mass"),
    INFO("hugs.info"),
    TOTAL("hugs.total"),
    LEADERBOARD("hugs.leaderboard"),
    PURGE("hugs.purge"),
    PURGE_ALL("hugs.purge.all"),
    ADMIN("hugs.admin"),
    ADMIN_PURGE("hugs.admin.purge"),
    ADMIN_PURGE_ALL("hugs.admin.purge.all"),
    RELOAD("hugs.reload"),
    UPDATE("hugs.update"),
    ;

    private final String value;

    private Permissions(String value){
        this.value = value;
    }

    public String getValue(){
        return this.value;
    }

}
