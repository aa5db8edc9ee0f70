/*
 * Admin command that takes a given amount of money from an online player. It checks the permission
 * first, then the argument count, the target player and the amount, and gives a message for each
 * failure. The sender and the target are both told only when EconomyManager reports a successful
 * subtraction.
 */
package de.lanbedex.lighteco

import org.bukkit.Bukkit
import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender

class TakeCommand : CommandExecutor {
    override fun onCommand(
        sender: CommandSender,
        command: Command,
        label: String,
        args: Array<out String>
    ): Boolean {
        if (!sender.hasPermission("lighteco.admin.take")) {
            sender.sendMessage("${ConfigManager.prefix}${ConfigManager.getMessage("no-permission")}")
            return true
        }

        if (args.size < 2) {
            sender.sendMessage("${ConfigManager.prefix}${ConfigManager.getMessage("command-usage", "usage" to "/takemoney <spieler> <betrag>")}")
            return true
        }

        // getPlayerExact only finds online players whose name matches exactly.
        val target = Bukkit.getPlayerExact(args[0])
        if (target == null) {
            sender.sendMessage("${ConfigManager.prefix}${ConfigManager.getMessage("player-not-found")}")
            return true
        }

        // Decimal input such as "12.5" is accepted; zero, negative and non-numeric amounts get the
        // invalid-amount message.
        val amount = args[1].toDoubleOrNull()
        if (amount == null || amount <= 0) {
            sender.sendMessage("${ConfigManager.prefix}${ConfigManager.getMessage("invalid-amount")}")
            return true
        }

        if (EconomyManager.subtractBalance(target.uniqueId, amount)) {
            sender.sendMessage("${ConfigManager.prefix}§a✓ ${EconomyManager.formatMoney(amount)} von ${target.name} entfernt")
            target.sendMessage("${ConfigManager.prefix}§c✗ Es wurden ${EconomyManager.formatMoney(amount)} von deinem Konto abgezogen!")
        } else {
            // Any false result from subtractBalance is reported as the target not having enough
            // money.
            sender.sendMessage("${ConfigManager.prefix}§c${target.name} hat nicht genug Geld!")
        }

        return true
    }
}
