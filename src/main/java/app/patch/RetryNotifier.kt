/*
 * Emits one retry notice showing attempt/maxAttempts, the bytes already in the partial download
 * and the patch's full size, with speed reported as zero.
 */
package app.patch

import app.update.DownloadProgress
import java.io.File

/**
 * "Conexão caiu, tentando de novo" pro patch: mostra a tentativa atual, o que já está no
 * arquivo baixado e o tamanho total do patch.
 */
suspend fun notifyRetry(
    onProgress: suspend (DownloadProgress) -> Unit,
    updater: UpdateManager,
    apkFile: File,
    patch: RemoteFile,
    attempt: Int,
    maxAttempts: Int,
) {
    onProgress(
        DownloadProgress(
            "Conexão caiu, tentando de novo ($attempt/$maxAttempts)…",
            done = UpdateManager.sizeOrZero(apkFile),
            total = patch.size,
            bytesPerSec = 0L,
        )
    )
}
