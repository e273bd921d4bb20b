/*
 * Streams a file through MD5 in 1 MiB reads and returns the lowercase hex digest, reporting
 * progress against the length taken before reading.
 */
package app.patch

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/** MD5 em stream de um arquivo, avisando o progresso a cada 16 MB lidos. */
suspend fun digestFile(file: File, onProgress: suspend (done: Long, total: Long) -> Unit): String =
    withContext(Dispatchers.IO) {
        val md5 = MessageDigest.getInstance("MD5")
        val buf = ByteArray(1 shl 20)
        val total = file.length()
        var done = 0L
        var reported = 0L
        FileInputStream(file).use { input ->
            while (true) {
                coroutineContext.ensureActive()
                val n = input.read(buf)
                if (n < 0) break
                md5.update(buf, 0, n)
                done += n
                // A report fires once 16 MiB (16 shl 20) have been read since the previous one.
                if (done - reported >= (16 shl 20)) {
                    reported = done
                    onProgress(done, total)
                }
            }
        }
        // On normal completion this ends with done equal to total, even when the last step was
        // under 16 MiB.
        onProgress(total, total)
        md5.digest().joinToString("") { "%02x".format(it) }
    }
