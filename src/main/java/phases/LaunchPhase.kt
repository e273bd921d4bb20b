/*
 * Base of the launcher's phases (app.update: Idle, Checking, Ready, ErrorState, Downloading,
 * Finished, ReinstallPrompt), the type of LauncherUiState.phase.
 */
package phases

/** Fase atual da tela do launcher. */
interface LaunchPhase
