/*
 * Connectivity state kept for a loader: whether the device is online, while the loader is alive.
 */
package imaging

import java.util.concurrent.atomic.AtomicReference

class LoaderCallbacks(loader: Any?) {
    val loaderRef = AtomicReference<Any?>(loader)

    @Volatile
    var online = false

    fun shutdown() {
        loaderRef.set(null)
    }
}
