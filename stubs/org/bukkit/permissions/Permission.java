// Stand-in for the Bukkit API's Permission: a permission node from plugin.yml and its default.
package org.bukkit.permissions;

public class Permission {
    private final String name;
    private PermissionDefault defaultValue;

    public Permission(String name, PermissionDefault defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue == null ? PermissionDefault.OP : defaultValue;
    }

    public String getName() {
        return name;
    }

    public PermissionDefault getDefault() {
        return defaultValue;
    }

    public void setDefault(PermissionDefault value) {
        this.defaultValue = value == null ? PermissionDefault.OP : value;
    }
}
