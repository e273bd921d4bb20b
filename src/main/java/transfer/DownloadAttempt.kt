/*
 * One attempt of DownloadHub.downloadWithRetries: downloads the Drive file into the target file
 * from where the partial file ends, reporting progress, and fails when the file is still short.
 */
package transfer

import app.download.DownloadHub
import com.oblanex.launcher.network.DriveFileDownloadJob
import progress.DownloadProgress
import progress.ProgressWatch
import java.io.File
import java.io.IOException

class DownloadAttempt(
    private val hub: DownloadHub,
    private val fileId: String,
    private val file: File,
    private val resumeFrom: Long,
    private val onProgress: suspend (Long, Long) -> Unit,
    private val expectedSize: Long,
    continuation: Any?,
) : suspend (ProgressWatch) -> Unit {
    override suspend fun invoke(watch: ProgressWatch) {
        DriveFileDownloadJob(file, hub, fileId, resumeFrom, DownloadProgress(watch, onProgress)).run()
        val size = if (file.exists()) file.length() else 0L
        if (expectedSize > 0L && size < expectedSize) {
            throw IOException("Download incompleto de " + file.name + ": " + size + " de " + expectedSize + " bytes")
        }
    }
}

/** The download was cancelled (the job's coroutine is no longer active). */
class DownloadCancelledException(message: String) : kotlinx.coroutines.CancellationException(message)

/** Every attempt failed; carries the last error. */
class ServerUnreachableException(message: String, cause: Throwable?) : IOException(message, cause)
