/*
 * Base of what the update check decided (app.update.Update and its variants), the type of
 * LauncherUiState.plan.
 */
package install

/** Plano de instalação guardado no estado da tela. */
interface InstallPlan
