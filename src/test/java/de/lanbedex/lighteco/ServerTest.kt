package de.lanbedex.lighteco

import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class ServerTest {
    @TempDir
    lateinit var dir: File

    private val accounts get() = File(dir, "plugins/LightECO/accounts.json")

    @Test
    fun `enables with config yml and answers its commands, eco only for admins`() {
        val server = startServer(dir)
        assertTrue(File(dir, "plugins/LightECO/config.yml").exists())
        assertShows(server.type("join Alice", "Alice /eco info"), "keine Berechtigung")
        assertShows(server.type("op Alice", "Alice /eco info"), "LightECO v1.1.0")
        assertShows(server.type("/eco stats"), "Gespeicherte Konten: §f0")
        assertShows(server.type("/nothing"), "Unknown command")
    }

    @Test
    fun `eco reload takes a message edited in config yml`() {
        val server = startServer(dir)
        val config = File(dir, "plugins/LightECO/config.yml")
        config.writeText(config.readText().replace(Regex("reloaded: .*"), "reloaded: \"&aFrisch geladen\""))
        assertShows(server.type("/eco reload"), "§aFrisch geladen")
    }

    @Test
    fun `eco save writes accounts, reload keeps unsaved balances, stats counts them, unknown answers`() {
        val server = startServer(dir)
        server.type("join Alice", "/givemoney Alice 500", "/eco save")
        assertShows(accounts.readText(), "1500.0")
        server.type("/setmoney Alice 1", "/eco reload")
        assertShows(server.type("Alice /balance"), "§f1.00€")
        assertShows(server.type("/eco stats"), "Gespeicherte Konten: §f1")
        assertShows(server.type("/eco bogus"), "Unbekannter Subcommand")
    }

    @Test
    fun `accounts survive a restart and the auto-save writes them as ticks pass`() {
        val first = startServer(dir)
        first.type("join Alice", "/givemoney Alice 500")
        assertFalse(accounts.exists())
        first.type("tick 1")
        assertTrue(accounts.exists())
        first.type("/setmoney Alice 700")
        first.stop()
        assertShows(startServer(dir).type("join Alice", "Alice /balance"), "700.00€")
    }
}
