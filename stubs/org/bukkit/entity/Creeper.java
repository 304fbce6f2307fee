// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;

/**
 * Bukkit's Creeper is an interface with setPowered; here powered is fixed.
 */
public class Creeper extends Entity {
    private final boolean powered;

    public Creeper(Location location, boolean powered) {
        super(EntityType.CREEPER, location);
        this.powered = powered;
    }

    public boolean isPowered() {
        return powered;
    }
}
