/*
 * The launcher's phases (phases.LaunchPhase) that LauncherUiState.phase holds: idle, checking
 * with a status text, ready with the check's result, an error that keeps the plan, a download or
 * install in progress, finished, and the reinstall prompt.
 */
package app.update

import install.InstallPlan
import phases.LaunchPhase

object Idle : LaunchPhase

data class Checking(val text: String, val progress: Float?) : LaunchPhase

data class Ready(val plan: Update) : LaunchPhase

data class ErrorState(val error: UpdateError, val plan: InstallPlan?) : LaunchPhase

data class Downloading(val progress: DownloadProgress) : LaunchPhase

object Finished : LaunchPhase

/** O Android recusou a atualização por conflito: pede para reinstalar. */
data class ReinstallPrompt(val plan: Reinstall) : LaunchPhase
