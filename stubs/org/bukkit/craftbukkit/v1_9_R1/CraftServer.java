// Stand-in for the v1_9_R1 server class: its package name is how the plug-in reads the server version.
package org.bukkit.craftbukkit.v1_9_R1;

public class CraftServer extends standin.StandInServer {
}
