/*
 * Prints up to ten players from EconomyManager's ranking between header and footer lines, showing
 * each one's 1-based rank, name and formatted balance.
 */
package de.lanbedex.lighteco

import org.bukkit.Bukkit
import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender

class TopCommand : CommandExecutor {
    override fun onCommand(
        sender: CommandSender,
        command: Command,
        label: String,
        args: Array<out String>
    ): Boolean {
        sender.sendMessage("${ConfigManager.prefix}${ConfigManager.getMessage("info-header")}")
        sender.sendMessage("${ConfigManager.prefix}§e  Top 10 reichste Spieler")
        sender.sendMessage("${ConfigManager.prefix}${ConfigManager.getMessage("info-header")}")

        EconomyManager.getTopPlayers(10).forEachIndexed { index, (uuid, balance) ->
            val player = Bukkit.getPlayer(uuid)
            // getPlayer only finds online players, so offline entries are shown by the first 8
            // characters of their UUID.
            val name = player?.name ?: uuid.toString().take(8)
            // Rank lines leave out the config prefix that the header and footer carry.
            sender.sendMessage("§6${index + 1}. §f$name §e${EconomyManager.formatMoney(balance)}")
        }

        sender.sendMessage("${ConfigManager.prefix}${ConfigManager.getMessage("info-footer")}")
        return true
    }
}
