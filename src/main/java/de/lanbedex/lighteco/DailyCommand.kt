/*
 * Handles the daily reward command: console senders are refused, a bare call lists the configured
 * subcommands when there are any, and otherwise the player's eligibility is checked before the
 * reward is claimed and the amount and streak are reported.
 */
package de.lanbedex.lighteco

import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player

class DailyCommand : CommandExecutor {

    override fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<out String>): Boolean {

        if (sender !is Player) {
            sender.sendMessage(ConfigManager.getPrefix() + ConfigManager.getMessage("only-players"))
            return true
        }

        // Ohne Argumente: konfigurierte Subcommands auflisten, falls vorhanden
        if (args.isEmpty()) {
            val subs = ConfigManager.getSubcommands("daily")
            // With no configured subcommands, the bare command falls through to claiming the
            // reward.
            if (subs.isNotEmpty()) {
                sender.sendMessage(ConfigManager.getPrefix() + "§eDaily Subcommands:")
                subs.forEach { sender.sendMessage(ConfigManager.getPrefix() + "§7- $it") }
                return true
            }
        }

        if (!DailyRewardsSystem.canClaimReward(sender.uniqueId)) {
            // The wait shown is the fixed text 24h, not the time actually left.
            sender.sendMessage(ConfigManager.getPrefix() + ConfigManager.getMessage("daily-already", "time" to "24h"))
            return true
        }

        // Reward geben
        val amount = DailyRewardsSystem.claimReward(sender.uniqueId)
        // This is read after claiming, so it reports the updated streak, which is 1 on a first
        // claim.
        val streak = DailyRewardsSystem.getStreak(sender.uniqueId)

        sender.sendMessage(
            ConfigManager.getPrefix() +
                    ConfigManager.getMessage("daily-claimed", "amount" to EconomyManager.formatMoney(amount))
        )

        sender.sendMessage(
            ConfigManager.getPrefix() +
                    ConfigManager.getMessage("daily-streak", "streak" to streak.toString())
        )

        return true
    }
}
