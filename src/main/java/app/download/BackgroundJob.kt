/*
 * Plain classes for library parts that R8 merged into DownloadHub: a built background job with its
 * input/output data and constraints.
 */
package app.download

import shared.JobSpec
import java.util.UUID

class BackgroundJob(val id: UUID, val spec: JobSpec, val tags: Set<Any?>)

class JobData(val values: Map<String, Any?> = emptyMap()) {
    constructor(other: JobData) : this(LinkedHashMap(other.values))
}

class JobConstraints(
    val contentTriggers: Set<Any?> = emptySet(),
    val requiresBatteryNotLow: Boolean = false,
    val requiresCharging: Boolean = false,
    val requiresDeviceIdle: Boolean = false,
) {
    constructor(other: JobConstraints) : this(
        LinkedHashSet(other.contentTriggers),
        other.requiresBatteryNotLow,
        other.requiresCharging,
        other.requiresDeviceIdle,
    )
}
