package de.lanbedex.lighteco

import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player

/**
 * /balance – Zeigt das eigene Guthaben.
 */
class BalanceCommand : CommandExecutor {

    override fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<out String>): Boolean {

        if (sender !is Player) {
            sender.sendMessage(ConfigManager.getPrefix() + ConfigManager.getMessage("only-players"))
            return true
        }

        val balance = EconomyManager.getBalance(sender.uniqueId)
        sender.sendMessage(ConfigManager.getPrefix() + ConfigManager.getMessage("balance", "amount" to EconomyManager.formatMoney(balance)))
        return true
    }
}
