/*
 * Handles the admin command that credits money to a named online player. It checks, in order, the
 * permission, the argument count, that the target is online and that the amount parses as a
 * positive number. It then adds the amount through EconomyManager and tells both sender and
 * target. Every branch returns true, so Bukkit never prints its own usage text.
 */
package de.lanbedex.lighteco

import org.bukkit.Bukkit
import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender

/**
 * /givemoney <player> <amount> – Give money to a player (admin only).
 * Requires permission: lighteco.admin.give
 */
class GiveCommand : CommandExecutor {

    override fun onCommand(
        sender: CommandSender,
        command: Command,
        label: String,
        args: Array<out String>
    ): Boolean {

        if (!sender.hasPermission("lighteco.admin.give")) {
            sender.sendMessage("${ConfigManager.prefix}${ConfigManager.getMessage("no-permission")}")
            return true
        }

        if (args.size < 2) {
            sender.sendMessage("${ConfigManager.prefix}${ConfigManager.getMessage("command-usage", "usage" to "/givemoney <spieler> <betrag>")}")
            return true
        }

        // Only online players are found here, so the name of an offline player takes the
        // player-not-found branch below.
        val targetPlayer = Bukkit.getPlayerExact(args[0])

        if (targetPlayer == null) {
            sender.sendMessage("${ConfigManager.prefix}${ConfigManager.getMessage("player-not-found")}")
            return true
        }

        val amount = args[1].toDoubleOrNull()

        // Inputs such as "abc", "0" or "-5" all end here; this matches addBalance, which would
        // return false for a non-positive amount.
        if (amount == null || amount <= 0) {
            sender.sendMessage("${ConfigManager.prefix}${ConfigManager.getMessage("invalid-amount")}")
            return true
        }

        // The Boolean from addBalance is not checked, because the positive amount was already
        // checked above.
        EconomyManager.addBalance(targetPlayer.uniqueId, amount)
        sender.sendMessage("${ConfigManager.prefix}§a✓ ${EconomyManager.formatMoney(amount)} zu ${targetPlayer.name} hinzugefügt")
        targetPlayer.sendMessage("${ConfigManager.prefix}§a✓ Du hast ${EconomyManager.formatMoney(amount)} erhalten!")
        return true
    }
}
