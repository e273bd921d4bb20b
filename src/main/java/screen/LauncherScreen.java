/* The launcher screen under the name the screen root calls; the same as app.ui.HubComposables.HubScreen. */
package screen;

import app.launcher2.LauncherUiState;
import app.ui.HubComposables;

public final class LauncherScreen {
    /**
     * The private constructor keeps this holder of one static method from being instantiated.
     */
    private LauncherScreen() {
    }

    public static void content(LauncherUiState state, B2.a_2 onMainAction, B2.a_2 onCancel, B2.a_2 onCheckUpdate, B2.a_2 onResetGame,
            B2.c_2 onNewsClick, B2.a_2 onOpenSite, B2.a_2 onUpdateLauncher, B2.a_2 onReinstallConfirmed, B2.a_2 onReinstallDismissed,
            G.p_2 composer, int changed) {
        // Every argument, the state and nine callbacks plus composer and changed, goes to
        // HubScreen unchanged and in the same order.
        HubComposables.HubScreen(state, onMainAction, onCancel, onCheckUpdate, onResetGame, onNewsClick, onOpenSite, onUpdateLauncher,
                onReinstallConfirmed, onReinstallDismissed, composer, changed);
    }
}
