// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
    STONE, RED_BED, RESPAWN_ANCHOR
}
