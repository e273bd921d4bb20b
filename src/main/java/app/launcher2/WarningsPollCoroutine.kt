/*
 * Reloads the warnings into the UI state's control field every two minutes, after the view model
 * reports it is ready.
 */
package app.launcher2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive

// Polls the hub warnings; a failure is logged and the last value kept.
internal class WarningsPollCoroutine(
    private val scope: CoroutineScope,
    private val viewModel: LauncherViewModel,
) {
    suspend operator fun invoke() {
        while (scope.isActive) {
            viewModel.awaitReady()
            runCatching { viewModel.container.hubRepository.loadHubData() }
                .onSuccess { control -> viewModel.uiState.update { it.copy(control = control) } }
                .onFailure { viewModel.logger.warn("LauncherViewModel", "Avisos indisponíveis: ${it.message}") }
            // The delay of 120000 ms follows each round, so the first load runs as soon as
            // readiness is reached.
            delay(120000L)
        }
    }
}
