/*
 * Passes a LauncherUiState, two callbacks and a modifier to HubComposables.HubPanel, followed by
 * the composer and the stored flags ORed with 1 through G.d_2.Q. changedArg must be an Integer,
 * but its value is not used.
 */
package app.launcher2;

import kotlin.Unit;
import app.ui.HubComposables;

public final class HubPanelSlot implements B2.e_2 {
    public final LauncherUiState hub;
    public final B2.a_2 primaryAction;
    public final B2.a_2 secondaryAction;
    public final S.o_2 modifier;
    public final int changedFlags;

    public HubPanelSlot(LauncherUiState launcherUiState, B2.a_2 primaryAction, B2.a_2 secondaryAction, S.o_2 modifier, int changedFlags) {
        this.hub = launcherUiState;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // B2.e_2
    public final Object i(Object composerArg, Object changedArg) {
        G.p_2 composer = (G.p_2) composerArg;
        ((Integer) changedArg).intValue();
        HubComposables.HubPanel(this.hub, this.primaryAction, this.secondaryAction, this.modifier, composer, G.d_2.Q(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
