// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.logging.Logger;
import org.apache.commons.configuration2.YAMLConfiguration;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.plugin.PluginManager;

public abstract class JavaPlugin {
    private final PluginManager pluginManager = new PluginManager();
    private final Path configFile = Path.of("plugins", getClass().getSimpleName(), "config.yml");
    private final Logger logger = Logger.getLogger(getClass().getSimpleName());
    private YAMLConfiguration config;

    public void onEnable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Server getServer() {
        return () -> pluginManager;
    }

    public Logger getLogger() {
        return logger;
    }

    public void saveDefaultConfig() {
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            Files.createDirectories(configFile.getParent());
            if (!Files.exists(configFile)) Files.copy(in, configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Unlike Bukkit, attaches no defaults from the bundled config.yml, so keys absent from the
     * file stay absent.
     */
    public void reloadConfig() {
        config = new YAMLConfiguration();
        try (Reader reader = Files.exists(configFile) ? Files.newBufferedReader(configFile) : Reader.nullReader()) {
            config.read(reader);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Unlike Bukkit, which loads the config on first call, this returns null until reloadConfig
     * has run.
     */
    public YAMLConfiguration getConfig() {
        return config;
    }
}
