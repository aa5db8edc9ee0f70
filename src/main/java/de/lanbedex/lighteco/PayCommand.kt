/*
 * Handles the player-only command that moves money from the sender to another online player. It
 * rejects bad input with configured messages and notifies both sides on success.
 */
package de.lanbedex.lighteco

import org.bukkit.Bukkit
import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player

class PayCommand : CommandExecutor {
    override fun onCommand(
        sender: CommandSender,
        command: Command,
        label: String,
        args: Array<String>
    ): Boolean {
        if (sender !is Player) {
            sender.sendMessage(ConfigManager.getPrefix() + ConfigManager.getMessage("only-players"))
            return true
        }

        if (args.size < 2) {
            sender.sendMessage(ConfigManager.getPrefix() + ConfigManager.getMessage("command-usage", "usage" to "/pay <spieler> <betrag>"))
            return true
        }

        // Exact-name lookup among online players only, so offline or partly typed names end at
        // player-not-found.
        val target = Bukkit.getPlayerExact(args[0])
        if (target == null) {
            sender.sendMessage(ConfigManager.getPrefix() + ConfigManager.getMessage("player-not-found"))
            return true
        }

        val amount = args[1].toDoubleOrNull()
        // Zero and negative amounts are refused, as is text that doesn't parse as a number, such
        // as "10,5".
        if (amount == null || amount <= 0) {
            sender.sendMessage(ConfigManager.getPrefix() + ConfigManager.getMessage("invalid-amount"))
            return true
        }

        // Any false result from transfer is reported as not enough money, and nothing is sent to
        // the target then.
        if (!EconomyManager.transfer(sender.uniqueId, target.uniqueId, amount)) {
            sender.sendMessage(ConfigManager.getPrefix() + ConfigManager.getMessage("not-enough-money"))
            return true
        }

        sender.sendMessage(ConfigManager.getPrefix() + "§a✓ ${EconomyManager.formatMoney(amount)} an ${target.name} übertragen")
        target.sendMessage(ConfigManager.getPrefix() + "§a✓ ${EconomyManager.formatMoney(amount)} von ${sender.name} erhalten")
        return true
    }
}
