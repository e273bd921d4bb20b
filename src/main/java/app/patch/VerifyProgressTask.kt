package app.patch

import app.update.DownloadProgress

/** Progresso do MD5 do patch baixado, repassado como [DownloadProgress]. */
fun verifyPatchProgress(
    onProgress: suspend (DownloadProgress) -> Unit,
): suspend (done: Long, total: Long) -> Unit = { done, total ->
    onProgress(DownloadProgress("Conferindo o arquivo…", done = done, total = total, bytesPerSec = 0L))
}

/** Progresso da conferência do jogo instalado, repassado como fração de 0 a 1. */
fun verifyInstalledProgress(
    onProgress: suspend (String, Float) -> Unit,
): suspend (done: Long, total: Long) -> Unit = { done, total ->
    onProgress("Conferindo o jogo instalado…", done.toFloat() / total)
}
