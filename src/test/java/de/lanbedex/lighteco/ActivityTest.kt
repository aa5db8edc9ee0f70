package de.lanbedex.lighteco

import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class ActivityTest {
    @TempDir
    lateinit var dir: File

    private val server by lazy { startServer(dir).apply { type("join Alice") } }

    @Test
    fun `a miner is paid for stone and levels up after ten breaks, another job's block pays nothing`() {
        server.type("Alice /job set miner", "break Alice STONE")
        assertShows(server.type("Alice /balance"), "1035.00€")
        assertShows(server.type(*Array(9) { "break Alice STONE" }), "Level 2")
        assertShows(server.type("Alice /job info"), "Level: §f2/5", "50.00€")
        assertShows(server.type("break Alice OAK_LOG", "Alice /balance"), "1350.00€")
    }

    @Test
    fun `woodcutter, farmer, builder and fisherman are each paid for their own activity`() {
        server.type("Alice /job set woodcutter", "break Alice OAK_LOG", "Alice /job set farmer", "break Alice CARROTS")
        server.type("Alice /job set builder", "place Alice COBBLESTONE", "Alice /job set fisherman", "fish Alice")
        assertShows(server.type("Alice /balance"), "1155.00€")
    }

    @Test
    fun `job set, info and list answer, an unknown job is refused, bare job lists subcommands`() {
        assertShows(server.type("Alice /job set farmer"), "Job ist jetzt §fFARMER")
        assertShows(server.type("Alice /job info"), "Job: §fFARMER", "30.00€")
        assertShows(server.type("Alice /job list"), "MINER", "BUILDER")
        assertShows(server.type("Alice /job set pilot"), "§fPILOT §cgibt es nicht")
        assertShows(server.type("Alice /job"), "Job Subcommands", "- set <job>")
    }

    @Test
    fun `the first daily claim pays 100 with streak 1, a second at once is refused`() {
        assertShows(server.type("Alice /daily"), "100.00€", "Serie: §f1")
        assertShows(server.type("Alice /daily"), "erst in 24h")
        assertShows(server.type("Alice /balance"), "1100.00€")
    }

    @Test
    fun `what shop buy gives, shop sell takes back`() {
        server.type("/givemoney Alice 10000")
        assertShows(server.type("Alice /shop buy diamond 2", "Alice /balance"), "1000.00€")
        assertShows(server.type("Alice /shop sell diamond 2"), "DIAMOND §afür §f5000.00€")
        assertShows(server.type("Alice /shop sell diamond 1"), "Verkauf von §fdiamond")
        assertShows(server.type("Alice /balance"), "6000.00€")
    }

    @Test
    fun `shop lists, refuses unknown items, bad quantities and the console, reload answers`() {
        assertShows(server.type("Alice /shop"), "Shop Subcommands", "- buy <item> <menge>")
        assertShows(server.type("Alice /shop list"), "DIAMOND | Kauf: 5000.00€ | Verkauf: 2500.00€")
        assertShows(server.type("Alice /shop buy gravel 1"), "Kauf von §fgravel")
        assertShows(server.type("Alice /shop buy diamond 0"), "Ungültiger Betrag")
        assertShows(server.type("Alice /shop buy diamond 1"), "Kauf von §fdiamond")
        assertShows(server.type("Alice /shop reload"), "aufgefüllt")
        assertShows(server.type("/shop list"), "nur für Spieler")
    }
}
