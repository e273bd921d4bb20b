/*
 * Reloads the news on the IO dispatcher every ten minutes (600000 ms), after waiting for the view
 * model to become ready.
 */
package app.launcher2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

// Polls the hub news; an empty result keeps the last list.
internal class HubListPollCoroutine(
    private val scope: CoroutineScope,
    private val viewModel: LauncherViewModel,
) {
    suspend operator fun invoke() {
        while (scope.isActive) {
            viewModel.awaitReady()
            // Exceptions from loadHubNews are not caught here, so one of them stops the polling.
            val news = withContext(Dispatchers.IO) { viewModel.container.newsRepository.loadHubNews() }
            if (news.isNotEmpty()) viewModel.uiState.update { it.copy(news = news) }
            delay(600000L)
        }
    }
}
