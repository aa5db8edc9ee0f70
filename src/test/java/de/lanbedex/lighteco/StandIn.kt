package de.lanbedex.lighteco

import org.junit.jupiter.api.Assertions.assertTrue
import standin.StandInServer
import java.io.File

/** Loads the compiled plug-in the way the stand-in server loads its jar, with plugins/LightECO/ under dir. */
fun startServer(dir: File) = StandInServer(File("target/classes"), dir)

/** Runs the typed lines and returns what the last one printed. */
fun StandInServer.type(vararg lines: String): String = lines.map { run(it) }.last()

fun assertShows(output: String, vararg parts: String) = parts.forEach { assertTrue(it in output, output) }
