/*
 * Runs one update check through the update manager and writes the result into the view model's UI
 * state. Before the call, it sets the phase to Checking. Afterwards it sets the phase to Ready or
 * ErrorState, but only when the check is not silent and no download is running.
 * LauncherStatusUpdate is enabled under the same condition. Cancellation is rethrown, and other
 * failures keep the current plan.
 */
package app.launcher2

import app.patch.PatchException
import app.update.Checking
import app.update.DownloadError
import app.update.ErrorState
import app.update.Install
import app.update.Ready
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

internal class UpdateCheckCoroutine(
    private val silent: Boolean,
    private val viewModel: LauncherViewModel,
) {
    suspend operator fun invoke() {
        // Silent checks and checks made during a download leave the phase alone, so a download's
        // progress phase is never overwritten.
        val showProgress = !silent && !viewModel.downloading
        if (showProgress) {
            viewModel.uiState.update { it.copy(phase = Checking("Procurando atualizações…", null)) }
        }
        try {
            val plan = viewModel.container.updateManager.checkForUpdates(
                LauncherStatusUpdate(showProgress, viewModel, null) as suspend (String, Float?) -> Unit,
            )
            // While downloading, only the phase is kept, and plan, gameInstalled and
            // launcherUpdate still refresh. launcherUpdate is non-null only when the candidate
            // code exceeds 20: code 20 gives null, while code 21 gives the candidate's launcher.
            viewModel.uiState.update {
                it.copy(
                    phase = if (viewModel.downloading) it.phase else Ready(plan),
                    plan = plan,
                    gameInstalled = viewModel.container.downloadHub.isClientInstalled(),
                    launcherUpdate = viewModel.container.updateManager.state?.launcher
                        ?.takeIf { candidate -> candidate.first.code > 20 }?.first,
                )
            }
            // Once after an update, a plan that still reports a first install starts the update again.
            if (viewModel.updated && plan is Install && plan.firstInstall) {
                // The flag is cleared before restarting, so a later check cannot trigger another
                // restart.
                viewModel.updated = false
                viewModel.startUpdate()
            }
        } catch (e: CancellationException) {
            // CancellationException is an Exception, so without this rethrow the generic catch
            // below would swallow cancellation.
            throw e
        } catch (e: PatchException) {
            // PatchException is shown with its cause and, unlike other failures, is not logged.
            if (!silent && !viewModel.downloading) viewModel.uiState.update { it.copy(phase = ErrorState(e.cause, it.plan)) }
        } catch (e: Exception) {
            viewModel.logger.error("LauncherViewModel", "Falha ao checar atualização", e)
            if (!silent && !viewModel.downloading) viewModel.uiState.update { it.copy(phase = ErrorState(DownloadError(e), it.plan)) }
        }
    }
}
