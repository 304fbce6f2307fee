/*
 * Drives the plugin through the stub server. Each test starts from a freshly copied default config
 * and fires explosion or spawn events through the plugin manager. To change settings, a test
 * rewrites the config file and sends the reload command. Command replies and log messages both
 * land in out, in the order they occur.
 */
package wellerio.spigot.noexplosion;

import static org.bukkit.Material.*;
import static org.bukkit.entity.EntityType.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.junit.jupiter.api.*;

class NoExplosionTest {
    NoExplosion plugin = new NoExplosion();
    Path config = Path.of("plugins/NoExplosion/config.yml");
    Location loc = new Location(() -> "w", 1, 2, 3);
    List<String> out = new ArrayList<>();

    @BeforeEach
    void enable() throws Exception {
        // Deleting the file makes saveDefaultConfig copy the bundled defaults again, so edits made
        // by an earlier test do not carry over.
        Files.deleteIfExists(config);
        plugin.onEnable();
        // The filter records each message and returns false, because add returns true, so nothing
        // is printed. It is installed after onEnable, so only later messages are caught.
        plugin.getLogger().setFilter(record -> !out.add(record.getMessage()));
    }

    boolean cancelled(Event event) {
        plugin.getServer().getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    boolean cancelled(Material type) {
        // The block itself is air and the exploded state holds the type, so the outcome depends
        // only on that state's type.
        return cancelled(new BlockExplodeEvent(new Block(AIR, loc), new Block(type, loc)));
    }

    String blast(Entity entity) {
        var event = new EntityExplodeEvent(entity, new ArrayList<>(List.of(new Block(STONE, loc))), 1);
        cancelled(event);
        // Starts from one stone block and yield 1. "0/1.0" means the blocks were cleared; "1/6.0"
        // means they were kept and the yield raised to 6.
        return event.blockList().size() + "/" + event.getYield();
    }

    boolean command(String... args) {
        return plugin.onCommand(out::add, new Command(), "noexplosion", args);
    }

    void set(String yaml) throws Exception {
        // Overwrites the whole file, so any key not written here is missing after the reload
        // rather than kept from the defaults.
        Files.writeString(config, yaml);
        command("reload");
    }

    @Test
    void bedAndAnchorFollowTheirSwitches() throws Exception {
        assertTrue(cancelled(RESPAWN_ANCHOR));
        assertFalse(cancelled(STONE));
        set("block-bed: false\nblock-respawn-anchor: false");
        assertFalse(cancelled(RED_BED) || cancelled(RESPAWN_ANCHOR));
    }

    @Test
    void tntIsCancelledOrGetsTheFuse() throws Exception {
        var tnt = new TNTPrimed(loc);
        assertTrue(cancelled(new EntitySpawnEvent(tnt)));
        set("block-tnt: false\ntnt-fuse-ticks: 20");
        assertFalse(cancelled(new EntitySpawnEvent(tnt)));
        assertEquals(20, tnt.getFuseTicks());
    }

    @Test
    void creepersLoseBlocksOrGetTheYield() throws Exception {
        assertEquals("0/1.0", blast(new Creeper(loc, false)));
        set("block-creeper: false");
        // Charged creepers have their own switch, still on, so turning off block-creeper alone
        // does not spare them.
        assertEquals("0/1.0", blast(new Creeper(loc, true)));
        assertEquals("1/6.0", blast(new Creeper(loc, false)));
        set("block-charged-creeper: false\ndamage: {enable: false}");
        assertEquals("1/1.0", blast(new Creeper(loc, true)));
    }

    @Test
    void otherSourcesLoseBlocksOnlyWhenBlocked() throws Exception {
        var types = List.of(MINECART_TNT, ENDER_CRYSTAL, FIREBALL);
        types.forEach(type -> assertEquals("0/1.0", blast(new Entity(type, loc))));
        assertEquals("1/1.0", blast(new Entity(WITHER_SKULL, loc)));
        set("block-tnt-minecart: false\nblock-end-crystal: false\nblock-fireball: false");
        types.forEach(type -> assertEquals("1/1.0", blast(new Entity(type, loc))));
    }

    @Test
    void debugLogFillsPlaceholdersOnlyWhenOn() throws Exception {
        cancelled(RED_BED);
        set(Files.readString(config).replace("enable: false", "enable: true"));
        cancelled(RED_BED);
        set("block-tnt: false\ndebug: {enable: true, show-coordinates: false, messages: {tnt-primed: '&e{tnt-fuse-ticks} {damage-value} {x}'}}");
        cancelled(new EntitySpawnEvent(new TNTPrimed(loc)));
        cancelled(RESPAWN_ANCHOR);
        String reply = "NoExplosion config reloaded.";
        // The first bed logs nothing because debug is still off. The TNT line shows fuse 80 and
        // damage 6.0, with x masked because show-coordinates is false. The anchor has no message
        // configured, so it logs an empty string.
        assertEquals(List.of(reply, "\u00a7aBed blocked w 1 2 3", reply, "\u00a7e80 6.0 \u200b**\u200b*", ""), out);
    }

    @Test
    void enabledConfigAppliesEditsOnReload() throws Exception {
        Files.writeString(config, Files.readString(config).replace("block-bed: true", "block-bed: false"));
        assertTrue(cancelled(RED_BED));
        assertTrue(command("reload"));
        assertFalse(cancelled(RED_BED));
        assertFalse(command("now"));
    }
}
