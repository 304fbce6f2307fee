// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BlockExplodeEvent extends Event {
    private final Block block;
    private final Block state;

    /**
     * Unlike Bukkit, takes no block list or yield, and the exploded state is a plain Block.
     */
    public BlockExplodeEvent(Block block, Block state) {
        this.block = block;
        this.state = state;
    }

    public Block getBlock() {
        return block;
    }

    public Block getExplodedBlockState() {
        return state;
    }
}
