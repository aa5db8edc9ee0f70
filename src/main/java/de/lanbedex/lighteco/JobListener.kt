package de.lanbedex.lighteco

import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.block.BlockBreakEvent
import org.bukkit.event.block.BlockPlaceEvent
import org.bukkit.event.player.PlayerFishEvent

/**
 * Gibt Aktivität an das Job-System weiter: Abbauen, Bauen und Angeln zählen für den passenden Job.
 */
class JobListener : Listener {

    private val crops = setOf(Material.WHEAT, Material.CARROTS, Material.POTATOES, Material.BEETROOTS)

    @EventHandler
    fun onBlockBreak(event: BlockBreakEvent) {
        val type = event.block.type
        val job = when {
            type == Material.STONE || type.name.endsWith("_ORE") -> "MINER"
            type.name.endsWith("_LOG") -> "WOODCUTTER"
            type in crops -> "FARMER"
            else -> return
        }
        reward(event.player, job)
    }

    @EventHandler
    fun onBlockPlace(event: BlockPlaceEvent) {
        reward(event.player, "BUILDER")
    }

    @EventHandler
    fun onFish(event: PlayerFishEvent) {
        if (event.state == PlayerFishEvent.State.CAUGHT_FISH) reward(event.player, "FISHERMAN")
    }

    /**
     * An action counts only for the player's own job: it pays the current level's payout first,
     * then adds 10 experience.
     */
    private fun reward(player: Player, job: String) {
        if (JobSystem.getPlayerJob(player.uniqueId).job != job) return

        EconomyManager.addBalance(player.uniqueId, JobSystem.getPayout(player.uniqueId))
        if (JobSystem.addExperience(player.uniqueId, 10)) {
            val level = JobSystem.getPlayerJob(player.uniqueId).level
            player.sendMessage(ConfigManager.getPrefix() + "§a✓ Level-Aufstieg! Dein Job ist jetzt Level $level")
        }
    }
}
