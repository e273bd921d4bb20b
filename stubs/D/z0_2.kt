/* Stand-in for Compose material3 (no renderer): SnackbarHostState, shows one message at a time for about four seconds. */
package D

import compose.FlagState
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class z0_2 {
    val current = FlagState(null)
    private val mutex = Mutex()

    suspend fun showSnackbar(message: String) {
        mutex.withLock {
            current.setValue(w0_2(message))
            try {
                delay(4_000)
            } finally {
                current.setValue(null)
            }
        }
    }
}
