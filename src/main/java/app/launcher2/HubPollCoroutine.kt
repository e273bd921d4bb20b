/*
 * Refreshes the server status in the UI state every 30 seconds, waiting for readiness before each
 * query.
 */
package app.launcher2

import com.oblanex.launcher.hub.getServerStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

// Polls the hub server status on IO while the scope is active.
internal class HubPollCoroutine(
    private val scope: CoroutineScope,
    private val viewModel: LauncherViewModel,
) {
    suspend operator fun invoke() {
        while (scope.isActive) {
            viewModel.awaitReady()
            // Nothing here catches an exception from getServerStatus, so a failure ends the loop.
            val status = withContext(Dispatchers.IO) { viewModel.container.serverStatusChecker.getServerStatus() }
            viewModel.uiState.update { it.copy(server = status) }
            delay(30000L)
        }
    }
}
