/*
 * The writer for a full APK: copies the file into the install session's sink, reporting the bytes
 * written.
 */
package app.install

import java.io.File
import java.io.OutputStream

/** Copia o APK para a sessão do instalador, avisando o progresso a cada bloco. */
fun writeApk(file: File, onProgress: suspend (done: Long, total: Long) -> Unit): suspend (OutputStream) -> Unit = { sink ->
    val total = file.length()
    val buf = ByteArray(1 shl 20)
    var done = 0L
    file.inputStream().use { input ->
        while (true) {
            val n = input.read(buf)
            if (n < 0) break
            sink.write(buf, 0, n)
            done += n
            onProgress(done, total)
        }
    }
}
