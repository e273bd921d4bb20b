/*
 * Progress of one download attempt: ProgressWatch holds the size the file had when the attempt
 * started and the time of the last report; DownloadProgress passes each report on and stamps it.
 */
package progress

import kotlin.jvm.internal.Ref

class ProgressWatch(
    @JvmField val startSize: Ref.LongRef,
    @JvmField val kind: Int,
    @JvmField val lastUpdate: Ref.LongRef,
)

class DownloadProgress(
    private val watch: ProgressWatch,
    private val onProgress: suspend (Long, Long) -> Unit,
) : suspend (Long, Long) -> Unit {
    override suspend fun invoke(done: Long, total: Long) {
        watch.lastUpdate.element = System.currentTimeMillis()
        onProgress(done, total)
    }
}
