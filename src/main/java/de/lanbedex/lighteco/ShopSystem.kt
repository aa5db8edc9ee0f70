/*
 * Keeps a shop catalogue in memory, keyed by upper-case material name, where each entry has a buy
 * price, a sell price and a stock count shared by all players. Buying checks stock, charges
 * through EconomyManager and only then lowers stock and adds items to the player's inventory.
 * Selling goes the other way: items are taken from the inventory first, then the money is credited
 * and stock rises. Prices are fixed in code; only stock changes at runtime.
 */
package de.lanbedex.lighteco

import org.bukkit.Bukkit
import org.bukkit.Material
import org.bukkit.inventory.ItemStack
import java.util.UUID

object ShopSystem {

    /**
     * The only mutable field is stock; buy, sell and restockAll change it in place on the shared
     * instance.
     */
    data class ShopItem(
        val material: String,
        val buyPrice: Double,
        val sellPrice: Double,
        var stock: Int = 999999
    )

    private val shopItems = mutableMapOf<String, ShopItem>(
        "DIAMOND" to ShopItem("DIAMOND", 5000.0, 2500.0),
        "EMERALD" to ShopItem("EMERALD", 3000.0, 1500.0),
        "IRON_INGOT" to ShopItem("IRON_INGOT", 500.0, 250.0),
        "GOLD_INGOT" to ShopItem("GOLD_INGOT", 800.0, 400.0),
        "OAK_LOG" to ShopItem("OAK_LOG", 100.0, 50.0),
        "WHEAT" to ShopItem("WHEAT", 50.0, 25.0),
        "COBBLESTONE" to ShopItem("COBBLESTONE", 75.0, 35.0),
        "SAND" to ShopItem("SAND", 60.0, 30.0),
    )

    /**
     * Returns the live map, so callers see stock changes as they happen.
     */
    fun getItems(): Map<String, ShopItem> = shopItems

    fun buyItem(uuid: UUID, itemKey: String, quantity: Int): Boolean {
        val item = shopItems[itemKey] ?: return false
        // Stock is checked before any money is taken, so a request for more than the stock charges
        // nothing.
        if (item.stock < quantity) return false

        val totalCost = item.buyPrice * quantity
        if (!EconomyManager.subtractBalance(uuid, totalCost)) {
            return false
        }

        // Stock is lowered and the items handed over only after the payment has gone through.
        item.stock -= quantity
        Material.matchMaterial(item.material)?.let { Bukkit.getPlayer(uuid)?.inventory?.addItem(ItemStack(it, quantity)) }
        return true
    }

    fun sellItem(uuid: UUID, itemKey: String, quantity: Int): Boolean {
        val item = shopItems[itemKey] ?: return false

        // Selling needs the player online, because the items are taken from their live inventory.
        val player = Bukkit.getPlayer(uuid) ?: return false
        val material = Material.matchMaterial(item.material) ?: return false
        if (!player.inventory.containsAtLeast(ItemStack(material), quantity)) {
            return false
        }
        // removeItem returns the amounts it could not remove; an empty result means all of the
        // quantity was taken.
        val leftover = player.inventory.removeItem(ItemStack(material, quantity))
        if (leftover.isNotEmpty()) {
            return false
        }

        val totalValue = item.sellPrice * quantity
        EconomyManager.addBalance(uuid, totalValue)

        // Sold items go back into stock, so stock can rise above the 999999 that restockAll sets.
        item.stock += quantity
        return true
    }

    fun restockAll() {
        shopItems.values.forEach { it.stock = 999999 }
    }
}
