/*
 * Suspends for as long as the calling coroutine is active, since the event flow never completes;
 * cancel that coroutine to stop.
 */
package app.launcher2

import D.z0_2
import com.oblanex.launcher.ui.MainActivity

/** Entrega cada evento do [LauncherViewModel] à Activity enquanto a coleta estiver ativa. */
internal suspend fun MainActivity.collectLauncherEvents(snackbar: z0_2) {
    viewModel.eventFlow.collect { event -> onLauncherEvent(event, snackbar) }
}
