package de.lanbedex.lighteco

import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender

class EconomyCommand : CommandExecutor {

    override fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<out String>): Boolean {

        // This one check covers every subcommand, including info and stats.
        if (!sender.hasPermission("lighteco.admin")) {
            sender.sendMessage(ConfigManager.getPrefix() + ConfigManager.getMessage("no-permission"))
            return true
        }

        if (args.isEmpty()) {
            sender.sendMessage(
                ConfigManager.getPrefix() +
                        ConfigManager.getMessage("command-usage", "usage" to "/eco <save|reload|info|stats>")
            )
            return true
        }

        when (args[0].lowercase()) {
            "save" -> {
                EconomyManager.saveAccounts()
                sender.sendMessage(ConfigManager.getPrefix() + ConfigManager.getMessage("saved"))
                return true
            }

            "reload" -> {
                // The config is read first, so the accounts take the new currency and starting
                // balance, and unsaved balances are written before the file is read back. The
                // confirmation below is read after ConfigManager.reload(), so its text comes from
                // the new file.
                ConfigManager.reload()
                EconomyManager.saveAccounts()
                EconomyManager.loadAccounts()
                sender.sendMessage(ConfigManager.getPrefix() + ConfigManager.getMessage("reloaded"))
                return true
            }

            "info" -> {
                sender.sendMessage(ConfigManager.getPrefix() + "§b LightECO v1.1.0 by Acme Plugins")
                sender.sendMessage(ConfigManager.getPrefix() + "§bEconomy Plugin für Paper/Spigot 1.21")
                return true
            }

            "stats" -> {
                // Int.MAX_VALUE removes any effective limit, so the size of the returned list is
                // the account count.
                val playerCount = EconomyManager.getTopPlayers(Int.MAX_VALUE).size
                sender.sendMessage(ConfigManager.getPrefix() + "§eGespeicherte Konten: §f${playerCount}")
                return true
            }
        }

        // This text is fixed and has no prefix. Returning true keeps Bukkit from also printing the
        // usage line from plugin.yml.
        sender.sendMessage("§cUnbekannter Subcommand!")
        return true
    }
}
