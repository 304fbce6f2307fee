// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import java.util.List;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityExplodeEvent extends Event {
    private final Entity entity;
    private final List<Block> blocks;
    private float yield;

    /**
     * Unlike Bukkit, this constructor takes no location, and the event offers no getLocation.
     */
    public EntityExplodeEvent(Entity entity, List<Block> blocks, float yield) {
        this.entity = entity;
        this.blocks = blocks;
        this.yield = yield;
    }

    public Entity getEntity() {
        return entity;
    }

    public List<Block> blockList() {
        return blocks;
    }

    public float getYield() {
        return yield;
    }

    public void setYield(float yield) {
        this.yield = yield;
    }
}
