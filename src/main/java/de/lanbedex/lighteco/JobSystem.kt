/*
 * Keeps one job, level and experience per player UUID in memory and turns them into a payout from
 * a per-job table. Every method goes through getPlayerJob, which creates a "NONE" entry on first
 * lookup. setJob must run before addExperience or getPayout do anything.
 */
package de.lanbedex.lighteco

import java.util.UUID

/**
 * Job-System mit verschiedenen Berufen und Upgrades
 * Spieler können Jobs wählen und durch Aktivität Geld verdienen
 */
object JobSystem {

    private val playerJobs = mutableMapOf<UUID, PlayerJob>()

    // Job-Kategorien
    private val jobPayouts = mapOf(
        "MINER" to listOf(35.0, 50.0, 75.0, 120.0, 200.0),        // 5 Level
        "FARMER" to listOf(30.0, 45.0, 70.0, 110.0, 180.0),
        "WOODCUTTER" to listOf(40.0, 60.0, 85.0, 130.0, 220.0),
        "FISHERMAN" to listOf(35.0, 52.0, 78.0, 115.0, 190.0),
        "BUILDER" to listOf(50.0, 75.0, 110.0, 160.0, 300.0)
    )

    data class PlayerJob(
        var job: String = "NONE",
        var level: Int = 1,
        var experience: Int = 0
    )

    fun getPlayerJob(uuid: UUID): PlayerJob {
        return playerJobs.getOrPut(uuid) { PlayerJob() }
    }

    fun setJob(uuid: UUID, jobName: String): Boolean {
        // The lookup is case-sensitive, so "miner" fails; any accepted choice, even the current
        // job, resets level and experience.
        if (!jobPayouts.containsKey(jobName)) return false

        val playerJob = getPlayerJob(uuid)
        playerJob.job = jobName
        playerJob.level = 1
        playerJob.experience = 0
        return true
    }

    fun addExperience(uuid: UUID, amount: Int): Boolean {
        val playerJob = getPlayerJob(uuid)
        if (playerJob.job == "NONE") return false

        playerJob.experience += amount

        // Level Up bei 100 EXP
        if (playerJob.experience >= 100) {
            playerJob.level++
            playerJob.experience = 0
            return true // Level aufgestiegen
        }
        return false
    }

    fun getPayout(uuid: UUID): Double {
        val playerJob = getPlayerJob(uuid)
        if (playerJob.job == "NONE") return 0.0

        val payouts = jobPayouts[playerJob.job] ?: return 0.0
        // A MINER at level 3 gets 75.0, while at level 7 the lookup falls past the table and gets
        // the top rate of 200.0.
        return if (playerJob.level <= payouts.size) {
            payouts[playerJob.level - 1]
        } else {
            payouts.last() // Max Payout
        }
    }

    fun getJobsList(): List<String> = jobPayouts.keys.toList()
}
