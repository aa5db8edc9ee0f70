/*
 * Routes the job command for players only. With no arguments it lists subcommands from
 * ConfigManager, or shows usage if none are configured. Otherwise it dispatches on the first
 * argument to set, info or list. These branches read and write job data through JobSystem, and the
 * info branch formats earnings with EconomyManager. Every path returns true, so Bukkit never adds
 * its own usage message.
 */
package de.lanbedex.lighteco

import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player

/**
 * /job – Main job command with subcommands.
 *
 * /job           – List the configured subcommands (or show usage)
 * /job set <name> – Set your job
 * /job info      – View job details
 * /job list      – List all jobs
 */
class JobCommand : CommandExecutor {
    override fun onCommand(
        sender: CommandSender,
        command: Command,
        label: String,
        args: Array<out String>
    ): Boolean {
        // Other senders are refused, because the set and info branches need the sender's uniqueId.
        if (sender !is Player) {
            sender.sendMessage(ConfigManager.prefix + ConfigManager.getMessage("only-players"))
            return true
        }

        if (args.isEmpty()) {
            val subcommands = ConfigManager.getSubcommands("job")
            // An empty subcommand list falls through to the generic usage line below instead of
            // printing an empty header.
            if (subcommands.isNotEmpty()) {
                sender.sendMessage(ConfigManager.prefix + "§eJob Subcommands:")
                subcommands.forEach { sub ->
                    sender.sendMessage(ConfigManager.prefix + "§7- $sub")
                }
                return true
            }

            sender.sendMessage(ConfigManager.prefix + ConfigManager.getMessage("command-usage", "usage" to "/job <set|info|list>"))
            return true
        }

        // The match ignores case, so "SET", "Set" and "set" all reach the same branch.
        when (args[0].lowercase()) {
            "set" -> {
                if (args.size < 2) {
                    sender.sendMessage(ConfigManager.prefix + ConfigManager.getMessage("command-usage", "usage" to "/job set <jobname>"))
                    return true
                }

                // The job name is uppercased here and in both replies, so "miner" is looked up and
                // shown as "MINER". The Boolean from setJob selects the success or not-found
                // message.
                val success = JobSystem.setJob(sender.uniqueId, args[1].uppercase())

                if (success) {
                    sender.sendMessage(ConfigManager.prefix + ConfigManager.getMessage("job-set-success", "job" to args[1].uppercase()))
                } else {
                    sender.sendMessage(ConfigManager.prefix + ConfigManager.getMessage("job-not-found", "job" to args[1].uppercase()))
                }
                return true
            }

            "info" -> {
                val playerJob = JobSystem.getPlayerJob(sender.uniqueId)
                sender.sendMessage(ConfigManager.prefix + ConfigManager.getMessage("info-header"))
                sender.sendMessage(ConfigManager.prefix + "§e Job: §f${playerJob.job}")
                // The "/5" and "/100" limits are fixed text in the message, not values read from
                // JobSystem.
                sender.sendMessage(ConfigManager.prefix + "§e Level: §f${playerJob.level}/5")
                sender.sendMessage(ConfigManager.prefix + "§e Experience: §f${playerJob.experience}/100")
                // The payout is shown with two decimals followed by the configured currency
                // symbol, via formatMoney.
                sender.sendMessage(ConfigManager.prefix + "§e Verdienst: §f${EconomyManager.formatMoney(JobSystem.getPayout(sender.uniqueId))}")
                sender.sendMessage(ConfigManager.prefix + ConfigManager.getMessage("info-footer"))
                return true
            }

            "list" -> {
                sender.sendMessage(ConfigManager.prefix + ConfigManager.getMessage("info-header"))
                sender.sendMessage(ConfigManager.prefix + "§e Verfügbare Jobs:")
                // Each entry from getJobsList gets its own line, between the same header and
                // footer used by info.
                JobSystem.getJobsList().forEach { job ->
                    sender.sendMessage(ConfigManager.prefix + "§6• §f$job")
                }
                sender.sendMessage(ConfigManager.prefix + ConfigManager.getMessage("info-footer"))
                return true
            }

            else -> {
                // Any other first argument lands here; arguments after the ones a branch reads are
                // ignored.
                sender.sendMessage(ConfigManager.prefix + ConfigManager.getMessage("command-unknown"))
                return true
            }
        }
    }
}
