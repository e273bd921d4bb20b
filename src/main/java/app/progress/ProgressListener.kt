/*
 * Adapts the downloader's (done, total) byte callback to a DownloadProgress with the given label.
 */
package app.progress

import app.update.DownloadProgress

class ProgressListener(
    private val progress: suspend (DownloadProgress) -> Unit,
    private val label: String,
) : suspend (Long, Long) -> Unit {
    override suspend fun invoke(done: Long, total: Long) {
        progress(DownloadProgress(label, done, total, 0L))
    }
}
