/*
 * Reads the file at path through fileSystem and converts its contents into a result, and once
 * close sets the flag, read throws IllegalStateException.
 */
package fileio

import java.io.FileNotFoundException

import okio.FileSystem
import okio.Path
import okio.buffer

open class FileSource(
        val fileSystem: FileSystem, val path: Path) : java.io.Closeable {
    val closed = ClosedFlag()

    open suspend fun read() : g1.b_2 {
        if (closed.flag.get()) {
            error("This scope has already been closed.")
        }
        try {
            // use closes the opened source even when the conversion throws.
            return fileSystem.source(path).buffer().use { g1.h_2.a.a(it) }
        } catch (e: FileNotFoundException) {
            // Only a file that is really absent falls back to a default value
            return if (fileSystem.exists(path)) {
                throw e
            } else {
                g1.b_2(true)
            }
        }
    }

    override fun close() {
        closed.flag.set(true)
    }
}
