// Stand-in for the Bukkit API.
package org.bukkit.entity;

public enum EntityType {
    PRIMED_TNT, CREEPER, MINECART_TNT, ENDER_CRYSTAL, FIREBALL, SMALL_FIREBALL, WITHER_SKULL
}
