/*
 * Passes a ServerStatus, three callbacks and a boolean to HubComposables.ServerPanel in field
 * order, with the composer and the flags ORed with 1 through G.d_2.Q at the end.
 */
package app.launcher2;

import kotlin.Unit;
import app.ui.HubComposables;

import com.oblanex.launcher.hub.ServerStatus;

public final class HubStatusSlot implements B2.e_2 {
    public final ServerStatus hub;
    public final B2.a_2 primaryAction;
    public final B2.a_2 secondaryAction;
    public final boolean flag;
    public final B2.a_2 tertiaryAction;
    public final int changedFlags;

    public HubStatusSlot(ServerStatus serverStatus, B2.a_2 primaryAction, B2.a_2 secondaryAction, boolean flag, B2.a_2 tertiaryAction, int changedFlags) {
        this.hub = serverStatus;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.flag = flag;
        this.tertiaryAction = tertiaryAction;
        this.changedFlags = changedFlags;
    }

    @Override // B2.e_2
    public final Object i(Object composerArg, Object changedArg) {
        G.p_2 composer = (G.p_2) composerArg;
        ((Integer) changedArg).intValue();
        // flag fills the slot between secondaryAction and tertiaryAction; HubItemContent puts
        // gameInstalled in that same slot when it calls ServerPanel directly.
        HubComposables.ServerPanel(this.hub, this.primaryAction, this.secondaryAction, this.flag, this.tertiaryAction, composer, G.d_2.Q(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
