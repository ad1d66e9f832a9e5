// Stand-in for the v1_13_R2 server class: its package name is how the plug-in reads the server version.
package org.bukkit.craftbukkit.v1_13_R2;

public class CraftServer extends standin.StandInServer {
}
