// Stand-in for the Bukkit API (not the real server): only the members that LightECO calls.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import standin.StandInServer;

import java.util.UUID;

public final class Bukkit {
    private Bukkit() {
    }

    public static BukkitScheduler getScheduler() {
        return StandInServer.current.scheduler;
    }

    public static PluginManager getPluginManager() {
        return StandInServer.current.pluginManager;
    }

    /** Online players only. */
    public static Player getPlayer(UUID id) {
        return StandInServer.current.online.values().stream()
                .filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    /** Online players only, by their exact name. */
    public static Player getPlayerExact(String name) {
        return StandInServer.current.online.get(name);
    }
}
