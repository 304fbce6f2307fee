// Stand-in for the Bukkit server: loads the plugin, fires explosions, sends the command.
import java.util.*;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike a real server, which loads plugins through its plugin loader, this constructs
 * plugin.yml's main class reflectively and calls onEnable directly.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        Map<String, Object> yml = new Yaml().load(Example.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        plugin.onEnable();
        Location loc = new Location(() -> "world", 10, 64, -20);
        TNTPrimed tnt = new TNTPrimed(loc);
        BlockExplodeEvent bed = new BlockExplodeEvent(new Block(Material.AIR, loc), new Block(Material.RED_BED, loc));
        EntitySpawnEvent spawn = new EntitySpawnEvent(tnt);
        List<Block> blocks = new ArrayList<>(List.of(new Block(Material.STONE, loc)));
        EntityExplodeEvent creeper = new EntityExplodeEvent(new Creeper(loc, false), blocks, 1);
        List.of(bed, spawn, creeper).forEach(plugin.getServer().getPluginManager()::callEvent);
        System.out.println("Bed cancelled: " + bed.isCancelled());
        System.out.println("TNT cancelled: " + spawn.isCancelled() + ", fuse: " + tnt.getFuseTicks());
        System.out.println("Creeper blocks left: " + blocks.size() + ", yield: " + creeper.getYield());
        System.out.println("Command handled: " + plugin.onCommand(System.out::println, new Command(), "noexplosion", args));
    }
}
