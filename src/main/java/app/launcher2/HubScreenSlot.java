/*
 * Passes a LauncherUiState, eight B2.a_2 callbacks and one B2.c_2 item callback to
 * HubComposables.HubScreen, followed by the composer and the flags, then returns Unit.INSTANCE.
 */
package app.launcher2;

import kotlin.Unit;
import app.ui.HubComposables;

public final class HubScreenSlot implements B2.e_2 {
    public final LauncherUiState hub;
    public final B2.a_2 primaryAction;
    public final B2.a_2 secondaryAction;
    public final B2.a_2 thirdAction;
    public final B2.a_2 fourthAction;
    public final B2.c_2 itemAction;
    public final B2.a_2 fifthAction;
    public final B2.a_2 sixthAction;
    public final B2.a_2 seventhAction;
    public final B2.a_2 eighthAction;
    public final int changedFlags;

    public HubScreenSlot(LauncherUiState launcherUiState, B2.a_2 primaryAction, B2.a_2 secondaryAction, B2.a_2 thirdAction, B2.a_2 fourthAction, B2.c_2 itemAction, B2.a_2 fifthAction, B2.a_2 sixthAction, B2.a_2 seventhAction, B2.a_2 eighthAction, int changedFlags) {
        this.hub = launcherUiState;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.itemAction = itemAction;
        this.fifthAction = fifthAction;
        this.sixthAction = sixthAction;
        this.seventhAction = seventhAction;
        this.eighthAction = eighthAction;
        this.changedFlags = changedFlags;
    }

    @Override // B2.e_2
    public final Object i(Object composerArg, Object changedArg) {
        G.p_2 composer = (G.p_2) composerArg;
        ((Integer) changedArg).intValue();
        // The arguments are positional and all eight B2.a_2 callbacks share one type, so a
        // reordering here or in the constructor still compiles but wires actions to the wrong
        // controls; itemAction sits fifth, between fourthAction and fifthAction.
        HubComposables.HubScreen(this.hub, this.primaryAction, this.secondaryAction, this.thirdAction, this.fourthAction, this.itemAction, this.fifthAction, this.sixthAction, this.seventhAction, this.eighthAction, composer, G.d_2.Q(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
