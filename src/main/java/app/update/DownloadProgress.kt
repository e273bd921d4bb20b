/*
 * Progress of a download, a check or an install step: a label, bytes done of total, and speed.
 */
package app.update

data class DownloadProgress(val label: String, val done: Long, val total: Long, val bytesPerSec: Long) {
    /** De 0 a 1; 0 sem total conhecido. */
    val fraction: Float
        get() = if (total > 0) done.toFloat() / total else 0f
}
