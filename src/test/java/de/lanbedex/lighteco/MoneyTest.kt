package de.lanbedex.lighteco

import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File
import java.util.UUID

class MoneyTest {
    @TempDir
    lateinit var dir: File

    private val server by lazy { startServer(dir).apply { type("join Alice", "join Bob") } }

    @Test
    fun `balance shows what givemoney added, the console is refused`() {
        assertShows(server.type("Alice /balance"), "1000.00€")
        assertShows(server.type("/givemoney Alice 500", "Alice /balance"), "1500.00€")
        assertShows(server.type("/balance"), "nur für Spieler")
    }

    @Test
    fun `the daily interest task raises each stored balance, bank shows rate and interest`() {
        server.type("/givemoney Alice 500", "/setmoney Bob 200")
        assertShows(server.type("Alice /bank"), "1500.00€", "2.5 %", "37.50€")
        server.type("tick 1")
        assertShows(server.type("Alice /balance"), "1537.50€")
        assertShows(server.type("Bob /balance"), "205.00€")
    }

    @Test
    fun `pay moves money between players, more than the sender has is refused`() {
        assertShows(server.type("Alice /pay Bob 300"), "300.00€ an Bob")
        assertShows(server.type("Bob /balance"), "1300.00€")
        assertShows(server.type("Alice /pay Bob 800"), "nicht genug Geld")
        assertShows(server.type("Alice /balance"), "700.00€")
    }

    @Test
    fun `givemoney, takemoney and setmoney change an online target's balance`() {
        server.type("/givemoney Alice 100", "/takemoney Alice 600")
        assertShows(server.type("Alice /balance"), "500.00€")
        assertShows(server.type("/takemoney Alice 501"), "Alice hat nicht genug Geld")
        assertShows(server.type("/setmoney Alice 0", "Alice /balance"), "0.00€")
    }

    @Test
    fun `admin money commands refuse missing permission, offline targets and bad amounts`() {
        for (command in listOf("givemoney", "takemoney", "setmoney")) {
            assertShows(server.type("Bob /$command Alice 5"), "keine Berechtigung")
            assertShows(server.type("/$command Carol 5"), "Spieler nicht gefunden")
            assertShows(server.type("/$command Alice abc"), "Ungültiger Betrag")
            assertShows(server.type("/$command Alice -1"), "Ungültiger Betrag")
        }
        assertShows(server.type("/givemoney Alice 0"), "Ungültiger Betrag")
        assertShows(server.type("Alice /balance"), "1000.00€")
    }

    @Test
    fun `moneytop ranks stored accounts, an offline player by the start of the UUID`() {
        server.type("/setmoney Alice 50", "/setmoney Bob 90", "quit Bob")
        val bob = UUID.nameUUIDFromBytes("OfflinePlayer:Bob".toByteArray()).toString().take(8)
        assertShows(server.type("/moneytop"), "1. §f$bob §e90.00€\n", "2. §fAlice §e50.00€")
    }
}
