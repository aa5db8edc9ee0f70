/*
 * Handles the in-game shop command for players only; console senders are turned away before any
 * argument is read. With no arguments it prints the subcommands from the config or, if there are
 * none, the shop's items. Buy and sell check the quantity, upper-case the item name and hand off
 * to ShopSystem, then work out the shown total again from the item's current price. List prints
 * buy and sell prices, and reload resets stock through ShopSystem.
 */
package de.lanbedex.lighteco

import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player

class ShopCommand : CommandExecutor {
    override fun onCommand(
        sender: CommandSender,
        command: Command,
        label: String,
        args: Array<out String>
    ): Boolean {
        if (sender !is Player) {
            sender.sendMessage("${ConfigManager.prefix}${ConfigManager.getMessage("only-players")}")
            return true
        }

        if (args.isEmpty()) {
            val subcommands = ConfigManager.getSubcommands("shop")
            // When the config defines any subcommands for "shop", this branch returns early and
            // the item list below is never shown for a bare command.
            if (subcommands.isNotEmpty()) {
                sender.sendMessage("${ConfigManager.prefix}§eShop Subcommands:")
                subcommands.forEach { sub ->
                    sender.sendMessage("${ConfigManager.prefix}§7- $sub")
                }
                return true
            }

            sender.sendMessage("${ConfigManager.prefix}${ConfigManager.getMessage("shop-list-header")}")
            // Each line shows the map key, the material name and only the buy price; sell prices
            // appear only under "list".
            ShopSystem.getItems().forEach { (key, item) ->
                sender.sendMessage("${ConfigManager.prefix}§6$key §7- ${item.material} §8(Preis: ${EconomyManager.formatMoney(item.buyPrice)})")
            }
            sender.sendMessage("${ConfigManager.prefix}${ConfigManager.getMessage("shop-list-footer")}")
            return true
        }

        when (args[0].lowercase()) {
            "buy" -> {
                if (args.size < 3) {
                    sender.sendMessage("${ConfigManager.prefix}${ConfigManager.getMessage("command-usage", "usage" to "/shop buy <item> <menge>")}")
                    return true
                }

                // toIntOrNull gives null for text such as "abc" and for numbers beyond the Int
                // range, so both reach the invalid-amount message.
                val quantity = args[2].toIntOrNull()
                if (quantity == null || quantity <= 0) {
                    sender.sendMessage("${ConfigManager.prefix}${ConfigManager.getMessage("invalid-amount")}")
                    return true
                }

                // Upper-casing lets "diamond" or "Diamond" match the key "DIAMOND", since every
                // key in ShopSystem's map is upper-case.
                val itemKey = args[1].uppercase()
                if (ShopSystem.buyItem(sender.uniqueId, itemKey, quantity)) {
                    val item = ShopSystem.getItems()[itemKey]
                    // The total is worked out again here rather than returned by buyItem; for
                    // example 3 DIAMOND at 5000.0 gives 15000.0. The 0.0 fallback only applies if
                    // the key were gone from the map.
                    val cost = (item?.buyPrice ?: 0.0) * quantity
                    sender.sendMessage("${ConfigManager.prefix}${ConfigManager.getMessage("shop-buy-success", "item" to itemKey, "amount" to EconomyManager.formatMoney(cost))}")
                } else {
                    // The fail message shows the item as typed, not upper-cased, and also covers
                    // unknown items, too little stock and a failed payment.
                    sender.sendMessage("${ConfigManager.prefix}${ConfigManager.getMessage("shop-buy-fail", "item" to args[1])}")
                }
            }

            "sell" -> {
                if (args.size < 3) {
                    sender.sendMessage("${ConfigManager.prefix}${ConfigManager.getMessage("command-usage", "usage" to "/shop sell <item> <menge>")}")
                    return true
                }

                val quantity = args[2].toIntOrNull()
                if (quantity == null || quantity <= 0) {
                    sender.sendMessage("${ConfigManager.prefix}${ConfigManager.getMessage("invalid-amount")}")
                    return true
                }

                val itemKey = args[1].uppercase()
                if (ShopSystem.sellItem(sender.uniqueId, itemKey, quantity)) {
                    val item = ShopSystem.getItems()[itemKey]
                    // Same recalculation as for buying, with the sell price: 4 IRON_INGOT at 250.0
                    // give 1000.0.
                    val value = (item?.sellPrice ?: 0.0) * quantity
                    sender.sendMessage("${ConfigManager.prefix}${ConfigManager.getMessage("shop-sell-success", "item" to itemKey, "amount" to EconomyManager.formatMoney(value))}")
                } else {
                    // Reached for an unknown item, an offline player, a material name that does
                    // not match, or too few items in the inventory; the message does not say
                    // which.
                    sender.sendMessage("${ConfigManager.prefix}${ConfigManager.getMessage("shop-sell-fail", "item" to args[1])}")
                }
            }

            "list" -> {
                sender.sendMessage("${ConfigManager.prefix}${ConfigManager.getMessage("info-header")}")
                sender.sendMessage("${ConfigManager.prefix}§e Shop-Artikel:")
                ShopSystem.getItems().forEach { (key, item) ->
                    sender.sendMessage("${ConfigManager.prefix}§6• §f$key | Kauf: ${EconomyManager.formatMoney(item.buyPrice)} | Verkauf: ${EconomyManager.formatMoney(item.sellPrice)}")
                }
                sender.sendMessage("${ConfigManager.prefix}${ConfigManager.getMessage("info-footer")}")
            }

            "reload" -> {
                // Only stock is reset, to 999999 for every item; prices and the item list stay as
                // they are.
                ShopSystem.restockAll()
                sender.sendMessage("${ConfigManager.prefix}${ConfigManager.getMessage("shop-reloaded")}")
            }

            else -> sender.sendMessage("${ConfigManager.prefix}${ConfigManager.getMessage("command-unknown")}")
        }

        // Returning true on every path keeps Bukkit from printing the command's usage text.
        return true
    }
}
