package de.lanbedex.lighteco

import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player

/**
 * /bank – Zeigt Guthaben, Zinssatz und die Zinsen der nächsten Auszahlung.
 */
class BankCommand : CommandExecutor {

    override fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<out String>): Boolean {

        if (sender !is Player) {
            sender.sendMessage(ConfigManager.getPrefix() + ConfigManager.getMessage("only-players"))
            return true
        }

        val balance = EconomyManager.getBalance(sender.uniqueId)
        sender.sendMessage(ConfigManager.getPrefix() + ConfigManager.getMessage("info-header"))
        sender.sendMessage(ConfigManager.getPrefix() + "§e Guthaben: §f${EconomyManager.formatMoney(balance)}")
        sender.sendMessage(ConfigManager.getPrefix() + "§e Zinssatz: §f${ConfigManager.bankInterestPercent} % pro Tag")
        sender.sendMessage(ConfigManager.getPrefix() + "§e Nächste Zinsen: §f${EconomyManager.formatMoney(BankingSystem.getInterest(balance))}")
        sender.sendMessage(ConfigManager.getPrefix() + ConfigManager.getMessage("info-footer"))
        return true
    }
}
