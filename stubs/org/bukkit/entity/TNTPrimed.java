// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;

/**
 * Bukkit's TNTPrimed is an interface, not constructed directly.
 */
public class TNTPrimed extends Entity {
    private int fuseTicks = 80;

    public TNTPrimed(Location location) {
        super(EntityType.PRIMED_TNT, location);
    }

    public int getFuseTicks() {
        return fuseTicks;
    }

    public void setFuseTicks(int fuseTicks) {
        this.fuseTicks = fuseTicks;
    }
}
