/*
 * Plain classes for library parts that R8 merged into DownloadHub: the description of a background
 * job (the work-request builder), the emoji metadata root and a batch of pointer changes.
 */
package shared

import app.download.JobConstraints
import app.download.JobData
import androidx.work.BackoffPolicy
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import emoji.GlyphNode
import primitives.PointerChangeMap

data class JobSpec(
    val id: String,
    val state: WorkInfo.State = WorkInfo.State.ENQUEUED,
    val workerClassName: String,
    val inputMergerClassName: String? = null,
    val input: JobData = JobData(),
    val output: JobData = JobData(),
    val initialDelay: Long = 0L,
    val intervalDuration: Long = 0L,
    val flexDuration: Long = 0L,
    val constraints: JobConstraints = JobConstraints(),
    val runAttemptCount: Int = 0,
    val backoffPolicy: BackoffPolicy = BackoffPolicy.EXPONENTIAL,
    val backoffDelay: Long = 30000L,
    val lastEnqueueTime: Long = -1L,
    val minimumRetentionDuration: Long = 0L,
    val scheduleRequestedAt: Long = -1L,
    val expedited: Boolean = false,
    val outOfQuotaPolicy: OutOfQuotaPolicy = OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST,
    val periodCount: Int = 0,
    val overrideGeneration: Int = 0,
    val stopReason: Int = 0,
)

class MetadataRepo(val rootNode: GlyphNode)

class PointerEventBatch(val changes: PointerChangeMap)
