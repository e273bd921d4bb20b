/*
 * Renders HubComposables.Placeholder with the stored flags, ORed with 1 through G.d_2.Q, as the
 * first argument and the composer as the second.
 */
package app.launcher2;

import kotlin.Unit;
import app.ui.HubComposables;

public final class ResetSlot implements B2.e_2 {
    public final int changedFlags;

    public ResetSlot(int changedFlags) {
        this.changedFlags = changedFlags;
    }

    @Override // B2.e_2
    public final Object i(Object composerArg, Object changedArg) {
        G.p_2 composer = (G.p_2) composerArg;
        ((Integer) changedArg).intValue();
        HubComposables.Placeholder(G.d_2.Q(this.changedFlags | 1), composer);
        return Unit.INSTANCE;
    }
}
