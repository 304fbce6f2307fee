// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
    AIR, STONE, RED_BED, RESPAWN_ANCHOR
}
