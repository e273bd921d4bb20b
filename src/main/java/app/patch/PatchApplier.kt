/*
 * Rebuilds a new APK from the installed one plus a patch, streaming it into patchOutput and
 * returning its lowercase hex MD5. After the header check, a loop reads one opcode at a time and
 * copies either installed-file ranges or literal patch bytes through one 1 MiB buffer that also
 * feeds the digest. At the end, the size and digest are checked against the header.
 */
package app.patch

import java.io.EOFException
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.io.RandomAccessFile
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * Lê o APK instalado (random access) + o patch em sequência e vai gravando na saída.
 *
 * Cada bloco de cópia vem do APK instalado. Os extras vêm do próprio patch. O resultado é
 * conferido contra o tamanho e o MD5 que o cabeçalho do patch traz.
 */
suspend fun applyPatch(
    patchFile: File,
    installedApkFile: File,
    patchOutput: OutputStream,
    onProgress: suspend (done: Long, total: Long) -> Unit,
): String = withContext(Dispatchers.IO) {
    val md5 = MessageDigest.getInstance("MD5")
    val buf = ByteArray(1 shl 20)

    PatchFiles.openPatchStream(patchFile).use { input ->
        val h = PatchFiles.readPatchHeader(input)
        // A length mismatch means the installed file cannot be the base this patch was built from,
        // so it is rejected before any output is written.
        if (installedApkFile.length() != h.oldSize) {
            throw IOException("o jogo instalado não é a versão que este patch espera")
        }
        val install = RandomAccessFile(installedApkFile, "r")
        var outBytes = 0L
        install.use { raf ->
            var reported = 0L
            while (true) {
                // Cancellation is checked once per operation, so a long copy already in progress
                // finishes before the coroutine stops.
                coroutineContext.ensureActive()
                val op = input.read()
                if (op < 0) throw EOFException("patch terminou antes da hora")
                // 0: fim, 1: cópia do APK instalado, 2: bytes novos vindos do patch
                when (op) {
                    0 -> break
                    1 -> {
                        var off = input.readLong()
                        // Masking treats the 32-bit length as unsigned, so a read of -1 becomes
                        // 4294967295 rather than a negative count.
                        var len = input.readInt().toLong() and 0xffffffffL
                        if (off < 0 || off + len > h.oldSize) throw IOException("trecho fora do APK instalado")
                        while (len > 0) {
                            // Large ranges are split into buffer-sized pieces, so a 2.5 MiB range
                            // goes out as 1 MiB, 1 MiB and 0.5 MiB.
                            val n = minOf(len, buf.size.toLong()).toInt()
                            raf.seek(off)
                            raf.readFully(buf, 0, n)
                            patchOutput.write(buf, 0, n)
                            md5.update(buf, 0, n)
                            len -= n
                            off += n
                            outBytes += n
                        }
                    }
                    2 -> {
                        var len = input.readInt().toLong() and 0xffffffffL
                        while (len > 0) {
                            val n = minOf(len, buf.size.toLong()).toInt()
                            input.readFully(buf, 0, n)
                            patchOutput.write(buf, 0, n)
                            md5.update(buf, 0, n)
                            len -= n
                            outBytes += n
                        }
                    }
                    else -> throw IOException("patch com operação desconhecida ($op)")
                }
                if (outBytes > h.newSize) throw IOException("patch gerou mais dados que o esperado")
                // 16 shl 20 is 16 MiB, so progress fires only after that many new bytes since the
                // last report.
                if (outBytes - reported >= (16 shl 20)) {
                    reported = outBytes
                    onProgress(outBytes, h.newSize)
                }
            }
        }
        // This final report covers the tail written since the last 16 MiB step.
        onProgress(outBytes, h.newSize)

        md5.digest().toHex().also {
            // The digest is returned only when both the byte count and the hex MD5 match the
            // header; otherwise an IOException is thrown.
            if (outBytes != h.newSize || it != h.newMd5) throw IOException("o APK montado não bateu com o publicado")
        }
    }
}

private fun ByteArray.toHex(): String = joinToString("") { b -> "%02x".format(b) }
