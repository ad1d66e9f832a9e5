// Stand-in for the v1_8_R3 server class: a version the plug-in refuses.
package org.bukkit.craftbukkit.v1_8_R3;

public class CraftServer extends standin.StandInServer {
}
