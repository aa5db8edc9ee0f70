/*
 * Bukkit plugin entry point that wires the economy together at startup and saves on shutdown.
 * onEnable stores the instance in the companion, binds each command name to its executor and
 * registers the job listener. It then writes the default config before handing the plugin to
 * ConfigManager, loads accounts, and starts two repeating main-thread tasks, one for daily
 * interest and one for auto-saving. onDisable saves the accounts once more.
 */
package de.lanbedex.lighteco

import org.bukkit.Bukkit
import org.bukkit.plugin.java.JavaPlugin

/**
 * LightECO - Ein vollständiges Economy-Plugin für Paper/Spigot 1.21
 *
 * Features:
 * - Economy-System (Balance, Pay, Money-Management)
 * - Job-System (5 Berufe mit je 5 Leveln)
 * - Banking-System (Zinsen)
 * - Täglicher Bonus
 * - Admin-Commands
 */
class LightECO : JavaPlugin() {

    companion object {
        /**
         * Null until onEnable runs; it is set there so other code can reach the plugin without
         * holding a reference.
         */
        var instance: LightECO? = null
    }

    override fun onEnable() {
        // Speichere Instance für globalen Zugriff
        instance = this

        // Plugin-Initialisierung
        logger.info("\u00a7b\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2557")
        logger.info("\u00a7b\u2551  LightECO v1.1.0 aktiviert           \u00a7b\u2551")
        logger.info("\u00a7b\u2551  Economy Plugin f\u00fcr Paper/Spigot 1.21 \u00a7b\u2551")
        logger.info("\u00a7b\u2551  by Example Labs                      \u00a7b\u2551")
        logger.info("\u00a7b\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u255d")

        // Daten-Ordner erstellen, falls nicht vorhanden
        if (!dataFolder.exists()) {
            dataFolder.mkdirs()
        }

        // Register alle Commands
        getCommand("balance")?.setExecutor(BalanceCommand())
        getCommand("pay")?.setExecutor(PayCommand())
        getCommand("givemoney")?.setExecutor(GiveCommand())
        getCommand("takemoney")?.setExecutor(TakeCommand())
        getCommand("setmoney")?.setExecutor(SetCommand())
        getCommand("moneytop")?.setExecutor(TopCommand())
        getCommand("eco")?.setExecutor(EconomyCommand())
        getCommand("job")?.setExecutor(JobCommand())
        getCommand("bank")?.setExecutor(BankCommand())
        getCommand("daily")?.setExecutor(DailyCommand())
        getCommand("shop")?.setExecutor(ShopCommand())

        // Jobs verdienen durch Aktivität
        Bukkit.getPluginManager().registerEvents(JobListener(), this)

        // Hole/erstelle Konfigurationsdatei
        saveDefaultConfig()

        // Lade Konfiguration
        ConfigManager.init(this)

        // Lade gespeicherte Daten
        EconomyManager.loadAccounts()

        // Starte täglichen Zinsen-Timer (alle 24 Stunden = 1728000 Ticks)
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, Runnable {
            BankingSystem.applyDailyInterest()
            logger.info("§e► Tägliche Bankzinsen angewendet!")
        }, 0L, 1728000L) // 24 Stunden

        // Auto-Save alle 10 Minuten
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, Runnable {
            EconomyManager.saveAccounts()
        }, 0L, 12000L)

        logger.info("§a✓ LightECO erfolgreich geladen!")
        logger.info("§a✓ 11 Commands registriert")
        logger.info("§a✓ 4 Feature-Systeme aktiviert")
    }

    override fun onDisable() {
        // Speichere beim Stoppen
        EconomyManager.saveAccounts()

        // Plugin-Deaktivierung
        logger.info("§cLightECO deaktiviert")
    }
}
