/*
 * Keeps each player's last claim time and streak in memory and pays an amount chosen by streak
 * from a ten-step table, crediting it through EconomyManager.
 */
package de.lanbedex.lighteco

import java.util.UUID

object DailyRewardsSystem {

    private val playerRewards = mutableMapOf<UUID, PlayerReward>()
    private val rewards = listOf(100.0, 150.0, 200.0, 250.0, 300.0, 350.0, 400.0, 450.0, 500.0, 1000.0)

    fun canClaimReward(uuid: UUID): Boolean {
        val reward = playerRewards[uuid] ?: return true
        // This counts whole hours, truncated, so a claim 23h59m later still counts as 23 and is
        // refused.
        val hoursSinceLast = (System.currentTimeMillis() - reward.lastClaim) / (1000 * 60 * 60)
        return hoursSinceLast >= 24
    }

    fun claimReward(uuid: UUID): Double {
        val reward = playerRewards.getOrPut(uuid) { PlayerReward() }
        val hoursSinceLast = (System.currentTimeMillis() - reward.lastClaim) / (1000 * 60 * 60)

        // Streak-Logik: Wenn zu lange nicht geclaimt, Streak reset
        if (hoursSinceLast > 48) reward.streak = 0

        // The cap keeps the index below in range: streak 3 pays 200.0, and every claim from streak
        // 10 on pays 1000.0.
        reward.streak = (reward.streak + 1).coerceAtMost(10)
        reward.lastClaim = System.currentTimeMillis()
        val amount = rewards[reward.streak - 1]
        EconomyManager.addBalance(uuid, amount)
        return amount
    }

    fun getStreak(uuid: UUID): Int = playerRewards[uuid]?.streak ?: 0

    data class PlayerReward(var lastClaim: Long = 0, var streak: Int = 0)
}
