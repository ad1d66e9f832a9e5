// Stand-in for the Bukkit API's PermissionDefault: who holds a permission nobody was given (plugin.yml's default).
package org.bukkit.permissions;

import java.util.Locale;

public enum PermissionDefault {
    TRUE,
    FALSE,
    OP,
    NOT_OP;

    public boolean getValue(boolean op) {
        switch (this) {
            case TRUE:
                return true;
            case FALSE:
                return false;
            case OP:
                return op;
            default:
                return !op;
        }
    }

    /** Reads plugin.yml's words: true, false, op, not op (also notop, !op); null for others. */
    public static PermissionDefault getByName(String name) {
        String key = name.toLowerCase(Locale.ROOT).replaceAll("[\\s_-]", "");
        switch (key) {
            case "true":
                return TRUE;
            case "false":
                return FALSE;
            case "op":
                return OP;
            case "notop":
            case "!op":
                return NOT_OP;
            default:
                return null;
        }
    }
}
