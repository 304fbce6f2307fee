// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;

/**
 * Bukkit's Entity is an interface; here type and location never change.
 */
public class Entity {
    private final EntityType type;
    private final Location location;

    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location;
    }

    public EntityType getType() {
        return type;
    }

    public Location getLocation() {
        return location;
    }
}
