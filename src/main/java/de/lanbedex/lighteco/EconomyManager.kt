package de.lanbedex.lighteco

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.UUID

/**
 * EconomyManager – Handles all balance operations and account persistence.
 *
 * Accounts are stored in memory as a Map<UUID, Double> and persisted to
 * disk as JSON inside the plugin's data folder (accounts.json).
 */
object EconomyManager {
    /**
     * Insertion order is kept, so the saved JSON lists accounts in the order they were first
     * stored, and equal balances keep that order in getTopPlayers because the sort is stable.
     */
    private val accounts: MutableMap<UUID, Double> = LinkedHashMap()
    private val gson = Gson()

    private const val FILENAME = "accounts.json"

    private var startingBalanceInternal: Double = 1000.0
    private var currencySymbolInternal: String = "€"

    // ─── Load all accounts from disk ───────────────────────────
    fun loadAccounts() {
        try {
            // If the config read throws, the previous values stay (initially 1000.0 and "€").
            startingBalanceInternal = ConfigManager.startingBalance
            currencySymbolInternal = ConfigManager.currency
        } catch (_: Exception) {
            // fallback values
        }

        val file = File(LightECO.instance?.dataFolder, FILENAME)
        // With no file, the in-memory accounts are left untouched.
        if (!file.exists()) return

        val json = file.readText()
        val type = object : TypeToken<Map<String, Double>>() {}.type
        val loaded: Map<String, Double> = gson.fromJson(json, type) ?: return
        // Clearing happens only after parsing, so a parse exception or an empty file leaves the
        // current accounts in place.
        accounts.clear()
        loaded.forEach { (key, value) ->
            try {
                // Keys that are not valid UUIDs are dropped, and the next save writes the file
                // without them.
                accounts[UUID.fromString(key)] = value
            } catch (_: Exception) {
                // skip invalid UUID entries
            }
        }
    }

    // ─── Save all accounts to disk ─────────────────────────────
    fun saveAccounts() {
        val file = File(LightECO.instance?.dataFolder, FILENAME)
        val stringMap = accounts.mapKeys { entry -> entry.key.toString() }
        file.writeText(gson.toJson(stringMap))
    }

    // ─── Query ─────────────────────────────────────────────────
    fun getBalance(uuid: UUID): Double {
        // An unknown account reports the starting balance without storing it. The first add or
        // subtract stores it, e.g. 1000.0 + 50.0 stores 1050.0.
        return accounts.getOrDefault(uuid, startingBalanceInternal)
    }

    // ─── Mutate ────────────────────────────────────────────────
    fun setBalance(uuid: UUID, amount: Double): Boolean {
        // Zero is allowed here, unlike in add and subtract.
        if (amount < 0) return false
        accounts[uuid] = amount
        return true
    }

    fun addBalance(uuid: UUID, amount: Double): Boolean {
        if (amount <= 0) return false
        accounts[uuid] = getBalance(uuid) + amount
        return true
    }

    fun subtractBalance(uuid: UUID, amount: Double): Boolean {
        if (amount <= 0) return false
        val current = getBalance(uuid)
        // No overdraft is allowed, but the balance may reach exactly zero.
        if (current < amount) return false
        accounts[uuid] = current - amount
        return true
    }

    // ─── Transfer ──────────────────────────────────────────────
    fun transfer(from: UUID, to: UUID, amount: Double): Boolean {
        // Withdrawing first means a refused withdrawal changes neither account. addBalance cannot
        // refuse here because subtract already required amount > 0.
        if (!subtractBalance(from, amount)) return false
        addBalance(to, amount)
        return true
    }

    // ─── Formatting ────────────────────────────────────────────
    fun formatMoney(amount: Double): String {
        // For example, 12.5 with "€" gives "12.50€". The default locale decides the decimal
        // separator.
        return String.format("%.2f%s", amount, currencySymbolInternal)
    }

    // ─── Top players ───────────────────────────────────────────
    fun getTopPlayers(limit: Int = 10): List<Pair<UUID, Double>> {
        // Only stored accounts are ranked, so players never credited or debited do not appear.
        return accounts.toList()
            .sortedByDescending { (_, balance) -> balance }
            .take(limit)
    }
}
