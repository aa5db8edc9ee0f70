package de.lanbedex.lighteco

import org.bukkit.plugin.java.JavaPlugin

object ConfigManager {

    /**
     * reload() reads plugin.config, so init() must run before reload() or any access to plugin, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var plugin: JavaPlugin

    // Werte aus config.yml
    var currency: String = "€"

    var startingBalance: Double = 1000.0

    var bankInterestPercent: Double = 2.5

    var defaultShopStock: Int = 999999

    // Messages (Key -> String)
    private val messages = mutableMapOf<String, String>()

    // Subcommands pro Befehl (Key -> Liste)
    private val subcommands = mutableMapOf<String, List<String>>()

    // ---------------------------------------------------------
    // INITIALISIERUNG
    // ---------------------------------------------------------

    fun init(pluginInstance: JavaPlugin) {
        plugin = pluginInstance
        // Writes the bundled config.yml only when no file exists yet, so a server's edited file is
        // kept.
        plugin.saveDefaultConfig()
        reload()
    }

    fun reload() {
        // The host keeps the config from its first load, so the file is read again here.
        plugin.reloadConfig()
        val cfg = plugin.config

        // Werte laden
        currency = cfg.getString("currency") ?: "€"
        // A whole number such as 1000 fails isDouble, but getDouble with a default still reads it;
        // the default applies only when the key is missing or not numeric.
        startingBalance = if (cfg.isDouble("starting-balance")) cfg.getDouble("starting-balance")
        else cfg.getDouble("starting-balance", 1000.0)
        bankInterestPercent = if (cfg.isDouble("bank.daily-interest-percent")) cfg.getDouble("bank.daily-interest-percent")
        else cfg.getDouble("bank.daily-interest-percent", 2.5)
        defaultShopStock = if (cfg.isInt("shop.default-stock")) cfg.getInt("shop.default-stock")
        else cfg.getInt("shop.default-stock", 999999)

        // Messages laden
        messages.clear()
        val msgSection = cfg.getConfigurationSection("messages")
        if (msgSection != null) {
            for (key in msgSection.getKeys(false)) {
                messages[key] = msgSection.getString(key) ?: ""
            }
        }

        // Subcommands laden
        subcommands.clear()
        val subSec = cfg.getConfigurationSection("subcommands")
        if (subSec != null) {
            for (key in subSec.getKeys(false)) {
                subcommands[key] = subSec.getStringList(key) ?: emptyList()
            }
        }
    }

    // ---------------------------------------------------------
    // ÖFFENTLICHE API
    // ---------------------------------------------------------

    /**
     * Holt eine Nachricht aus der Config.
     * Ersetzt Platzhalter der Form {key}, z. B.:
     *   {amount}
     *   {target}
     */
    fun getMessage(key: String, vararg placeholders: Pair<String, String>): String {
        // An unknown key yields an empty string, not the key itself.
        val template = messages[key] ?: return ""

        var result = template

        // Platzhalter ersetzen
        for ((k, v) in placeholders) {
            // Placeholders are filled before color translation, so an '&' inside a value such as a
            // name also becomes '§'.
            result = result.replace("{$k}", v)
        }

        return translateColorCodes(result)
    }

    /**
     * Prefix-Abfrage
     */
    fun getPrefix(): String {
        return translateColorCodes(messages["prefix"] ?: "")
    }

    val prefix: String @JvmName("prefix") get() = getPrefix()

    /**
     * Subcommands eines Befehls
     */
    fun getSubcommands(key: String): List<String> {
        return subcommands[key] ?: emptyList()
    }

    /**
     * Konvertiert alternative Farbcodes (&a, &b, ...) zu §-Codes
     */
    private fun translateColorCodes(input: String): String {
        // Every '&' is replaced, including one that is not followed by a color code.
        return input.replace('&', '§')
    }
}
