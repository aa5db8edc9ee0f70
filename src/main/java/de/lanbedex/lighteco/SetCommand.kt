/*
 * Handles an admin command that overwrites an online player's balance with a given amount. Unlike
 * pay it has no player check, so the console can run it, and it is gated only by the
 * lighteco.admin.set permission.
 */
package de.lanbedex.lighteco

import org.bukkit.Bukkit
import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender

class SetCommand : CommandExecutor {
    override fun onCommand(
        sender: CommandSender,
        command: Command,
        label: String,
        args: Array<String>
    ): Boolean {
        if (!sender.hasPermission("lighteco.admin.set")) {
            sender.sendMessage(ConfigManager.getPrefix() + ConfigManager.getMessage("no-permission"))
            return true
        }

        if (args.size < 2) {
            sender.sendMessage(ConfigManager.getPrefix() + ConfigManager.getMessage("command-usage", "usage" to "/setmoney <spieler> <betrag>"))
            return true
        }

        val target = Bukkit.getPlayerExact(args[0])
        if (target == null) {
            sender.sendMessage(ConfigManager.getPrefix() + ConfigManager.getMessage("player-not-found"))
            return true
        }

        val amount = args[1].toDoubleOrNull()
        // Unlike pay, zero is allowed here, so a balance can be cleared; only negative amounts and
        // unparsable text are refused.
        if (amount == null || amount < 0) {
            sender.sendMessage(ConfigManager.getPrefix() + ConfigManager.getMessage("invalid-amount"))
            return true
        }

        // Sets rather than adds: a player holding 500 who is set to 200 ends with 200.
        EconomyManager.setBalance(target.uniqueId, amount)
        sender.sendMessage(ConfigManager.getPrefix() + "§a✓ Guthaben von ${target.name} auf ${EconomyManager.formatMoney(amount)} gesetzt")
        target.sendMessage(ConfigManager.getPrefix() + "§a✓ Dein Guthaben wurde auf ${EconomyManager.formatMoney(amount)} gesetzt!")
        return true
    }
}
