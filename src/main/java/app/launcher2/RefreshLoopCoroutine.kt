/*
 * Every four minutes, marks the view model busy if the phase is Ready or ErrorState. The first
 * 240000 ms wait and a readiness check both come before any check.
 */
package app.launcher2

import app.update.ErrorState
import app.update.Ready
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class RefreshLoopCoroutine(
    private val scope: CoroutineScope,
    private val viewModel: LauncherViewModel,
) {
    suspend operator fun invoke() {
        if (!scope.isActive) return
        delay(240000L)
        viewModel.awaitReady()
        while (true) {
            val phase = viewModel.uiState.value.phase
            // Any other phase leaves busy untouched for this round.
            if (phase is Ready || phase is ErrorState) viewModel.setBusy(true)
            // The loop ends only here or through cancellation inside delay or awaitReady.
            if (!scope.isActive) break
            delay(240000L)
            viewModel.awaitReady()
        }
    }
}
