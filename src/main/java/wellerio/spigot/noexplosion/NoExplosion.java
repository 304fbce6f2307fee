/*
 * Saves the default config if it is absent, then registers one Check listener and keeps it for the
 * command. The command accepts only a single 'reload' argument, in any case, which makes that
 * Check reload; any other input returns false.
 */
package wellerio.spigot.noexplosion;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import wellerio.spigot.noexplosion.Listener.Check;

public class NoExplosion extends JavaPlugin {
    private Check check;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        check = new Check(this);
        getServer().getPluginManager().registerEvents(check, this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length != 1 || !args[0].equalsIgnoreCase("reload")) return false;
        check.reloadConfig();
        sender.sendMessage("NoExplosion config reloaded.");
        return true;
    }
}
