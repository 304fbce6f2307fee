/*
 * Stops or softens explosions on a Bukkit server according to boolean switches read from the
 * plugin config, and logs what it did. The plugin's config is read into fields by reloadConfig,
 * once at construction and again whenever it is called, and every event handler reads only those
 * fields. Bed and respawn anchor blasts are cancelled outright, primed TNT is cancelled at spawn,
 * and creeper, TNT minecart, end crystal and fireball blasts still go off but may have their block
 * list emptied. Each branch ends in sendDebugMessage, which logs a configured message when
 * debugging is on.
 */
package wellerio.spigot.noexplosion.Listener;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The handlers take effect only once an instance is registered with the server's plugin manager.
 */
public class Check implements Listener {
    private final JavaPlugin plugin;
    /**
     * Cached copies of config values; they change only when reloadConfig runs, so edits to the
     * config file have no effect until then.
     */
    private boolean debugEnabled;
    private boolean showCoords;
    private boolean blockTNT;
    private boolean blockCreeper;
    private boolean blockChargedCreeper;
    private boolean blockTNTMinecart;
    private boolean blockEndCrystal;
    private boolean blockFireball;

    private boolean blockBed;
    private boolean blockRespawnAnchor;
    /**
     * When enabled, damageValue becomes the explosion yield for creepers only; the other entity
     * explosions leave yield untouched.
     */
    private boolean damageEnabled;
    private double damageValue;
    /**
     * Default 80 ticks, which is 4 seconds at the game's 20 ticks per second.
     */
    private int tntFuseTicks;

    public Check(JavaPlugin plugin) {
        this.plugin = plugin;
        // Loads the fields before any event can arrive, so the handlers never see the unset
        // false/0 defaults.
        reloadConfig();
    }

    /* ################### 床/重生锚爆炸处理 ################### */
    @EventHandler
    public void onBlockExplode(BlockExplodeEvent event) {
        // Uses the state of the block that exploded, because that block may already be gone when
        // the event fires.
        Material blockType = event.getExplodedBlockState().getType();

        // 床爆炸处理
        if (blockBed && isBed(blockType)) {
            // Cancelling removes the whole explosion, both block damage and the blast itself,
            // unlike the entity handlers, which only clear blocks.
            event.setCancelled(true);
            sendDebugMessage("bed-blocked", event.getBlock().getLocation());
        }
        // 重生锚爆炸处理
        else if (blockRespawnAnchor && blockType == Material.RESPAWN_ANCHOR) {
            event.setCancelled(true);
            sendDebugMessage("respawn-anchor-blocked", event.getBlock().getLocation());
        }
    }

    /* ################### 床方块判断方法 ################### */
    private boolean isBed(Material material) {
        // Matches on the enum name so that old and new bed names share one test; for example
        // RED_BED ends with "_BED" and counts as a bed.
        String materialName = material.name();
        return materialName.endsWith("_BED") ||  // 新版床
                materialName.equals("BED") ||    // 旧版床
                materialName.equals("BED_BLOCK"); // Legacy名称
    }

    /* ################### TNT处理 ################### */
    @EventHandler
    public void onTNTPrime(EntitySpawnEvent event) {
        Entity entity = event.getEntity();
        // Other spawned entities are ignored, and primed TNT is stopped here before it can ever
        // explode.
        if (entity.getType() == EntityType.PRIMED_TNT) {
            if (blockTNT) {
                event.setCancelled(true);
                sendDebugMessage("tnt-blocked", entity.getLocation());
            } else {
                // 应用配置的引信时间
                if (entity instanceof TNTPrimed) {
                    ((TNTPrimed) entity).setFuseTicks(tntFuseTicks);
                }
                sendDebugMessage("tnt-primed", entity.getLocation());
            }
        }
    }

    /* ################### 实体爆炸处理 ################### */
    @EventHandler
    public void onEntityExplode(EntityExplodeEvent event) {
        Entity entity = event.getEntity();
        Location loc = entity.getLocation();

        // Entity types not listed here get no handling, so their explosions proceed unchanged and
        // nothing is logged.
        switch (entity.getType()) {
            case CREEPER:
                // The cast holds because the type check has just confirmed a creeper.
                handleCreeperExplosion(event, (Creeper) entity, loc);
                break;

            case MINECART_TNT:
                handleTNTMinecartExplosion(event, loc);
                break;

            case ENDER_CRYSTAL:
                handleEndCrystalExplosion(event, loc);
                break;

            case FIREBALL:
            case SMALL_FIREBALL:
                handleFireballExplosion(event, loc);
                break;
        }
    }

    /* ################### 爬行者处理 ################### */
    private void handleCreeperExplosion(EntityExplodeEvent event, Creeper creeper, Location loc) {
        // A charged creeper is tested with its own switch, so regular and charged creepers can be
        // blocked independently.
        boolean isCharged = creeper.isPowered();

        if (isCharged) {
            if (blockChargedCreeper) {
                // Emptying the block list leaves the blast and its entity damage in place but
                // destroys no blocks.
                event.blockList().clear();
                sendDebugMessage("charged-creeper-blocked", loc);
            } else {
                // The yield is set only when blocks are not cleared, because with an empty list it
                // would have nothing to act on.
                applyDamageSettings(event);
                sendDebugMessage("charged-creeper-exploded", loc);
            }
        } else {
            if (blockCreeper) {
                event.blockList().clear();
                sendDebugMessage("creeper-blocked", loc);
            } else {
                applyDamageSettings(event);
                sendDebugMessage("creeper-exploded", loc);
            }
        }
    }

    /* ################### 其他实体处理 ################### */
    private void handleTNTMinecartExplosion(EntityExplodeEvent event, Location loc) {
        if (blockTNTMinecart) {
            event.blockList().clear();
            sendDebugMessage("tnt-minecart-blocked", loc);
        } else {
            sendDebugMessage("tnt-minecart-exploded", loc);
        }
    }

    private void handleEndCrystalExplosion(EntityExplodeEvent event, Location loc) {
        if (blockEndCrystal) {
            event.blockList().clear();
            sendDebugMessage("end-crystal-blocked", loc);
        } else {
            sendDebugMessage("end-crystal-exploded", loc);
        }
    }

    private void handleFireballExplosion(EntityExplodeEvent event, Location loc) {
        if (blockFireball) {
            event.blockList().clear();
            sendDebugMessage("fireball-blocked", loc);
        } else {
            sendDebugMessage("fireball-exploded", loc);
        }
    }

    private void applyDamageSettings(EntityExplodeEvent event) {
        if (damageEnabled) {
            // The double is narrowed to float, which is the type setYield takes; 6.0 becomes 6.0f.
            event.setYield((float) damageValue);
        }
    }

    private void sendDebugMessage(String type, Location loc) {
        // Returns before the config lookup, so no message work is done while debugging is off.
        if (!debugEnabled) return;

        // A key missing from debug.messages falls back to the default given here, so no
        // placeholders match.
        String rawMessage = plugin.getConfig().getString("debug.messages." + type, "");
        // Location placeholders are replaced first, and the damage and fuse placeholders
        // afterwards use the current field values.
        String message = parsePlaceholders(rawMessage, loc)
                .replace("{damage-value}", String.valueOf(damageValue))
                .replace("{tnt-fuse-ticks}", String.valueOf(tntFuseTicks));

        // 确保颜色代码生效
        plugin.getLogger().info(ChatColor.translateAlternateColorCodes('&', message));
    }

    public void reloadConfig() {
        // Rereads the config file from disk before reading values, so the fields reflect the file
        // as it is now.
        plugin.reloadConfig();
        this.debugEnabled = plugin.getConfig().getBoolean("debug.enable", false);
        this.showCoords = plugin.getConfig().getBoolean("debug.show-coordinates", true);
        this.blockTNT = plugin.getConfig().getBoolean("block-tnt", true);
        this.blockCreeper = plugin.getConfig().getBoolean("block-creeper", true);
        this.blockChargedCreeper = plugin.getConfig().getBoolean("block-charged-creeper", true);
        this.blockTNTMinecart = plugin.getConfig().getBoolean("block-tnt-minecart", true);
        this.blockEndCrystal = plugin.getConfig().getBoolean("block-end-crystal", true);
        this.blockFireball = plugin.getConfig().getBoolean("block-fireball", true);
        this.blockBed = plugin.getConfig().getBoolean("block-bed", true);
        this.blockRespawnAnchor = plugin.getConfig().getBoolean("block-respawn-anchor", true);
        this.damageEnabled = plugin.getConfig().getBoolean("damage.enable", true);
        this.damageValue = plugin.getConfig().getDouble("damage.value", 6.0);
        // Each getter's second argument is the value used when the key is absent, so a missing
        // block-* entry means that explosion type is blocked.
        this.tntFuseTicks = plugin.getConfig().getInt("tnt-fuse-ticks", 80);
    }

    /* ################### 占位符解析 ################### */
    private String parsePlaceholders(String text, Location loc) {
        // With showCoords off, each coordinate is replaced by a fixed mask instead of its
        // block number.
        return text.replace("{world}", loc.getWorld().getName())
                .replace("{x}", showCoords ? String.valueOf(loc.getBlockX()) : "\u200b**\u200b*")
                .replace("{y}", showCoords ? String.valueOf(loc.getBlockY()) : "\u200b**\u200b*")
                .replace("{z}", showCoords ? String.valueOf(loc.getBlockZ()) : "\u200b**\u200b*");
    }
}
