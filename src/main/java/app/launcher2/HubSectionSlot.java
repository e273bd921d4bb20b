/*
 * Holds one payload and passes it, with the composer, to a single rendering function picked by
 * mode: modes 0 to 5 call UpdateErrorCard, ControlStateCard, StateSection, ServerStatusCard,
 * MessageText and ListSection from HubComposables, and any other mode calls Theme.LauncherTheme.
 * The payload is stored untyped and cast only at call time, so its runtime type must match the
 * mode or a ClassCastException follows.
 */
package app.launcher2;

import kotlin.Unit;
import app.theme.Theme;
import app.ui.HubComposables;
import app.update.UpdateError;

import com.oblanex.launcher.hub.ControlState;
import com.oblanex.launcher.hub.ServerStatus;

import java.util.List;

public final class HubSectionSlot implements B2.e_2 {
    public final int mode;
    public final Object payload;
    public final int changedFlags;

    /**
     * Unlike the sibling slot classes, this constructor takes the flags first and mode before
     * payload, so positional arguments are easy to swap by mistake.
     */
    public HubSectionSlot(int changedFlags, int mode, Object payload) {
        this.mode = mode;
        this.payload = payload;
        this.changedFlags = changedFlags;
    }

    @Override // B2.e_2
    public final Object i(Object composerArg, Object changedArg) {
        int mode = this.mode;
        G.p_2 composer = (G.p_2) composerArg;
        Integer integer = (Integer) changedArg;
        switch (mode) {
            case 0: {
                integer.intValue();
                // Every branch ORs the stored flags with 1 before G.d_2.Q; for example, stored
                // flags of 6 reach it as 7.
                int changed = G.d_2.Q(this.changedFlags | 1);
                HubComposables.UpdateErrorCard((UpdateError) this.payload, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                integer.intValue();
                int changed = G.d_2.Q(this.changedFlags | 1);
                HubComposables.ControlStateCard((ControlState) this.payload, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                integer.intValue();
                int changed = G.d_2.Q(this.changedFlags | 1);
                HubComposables.StateSection((LauncherUiState) this.payload, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                integer.intValue();
                int changed = G.d_2.Q(this.changedFlags | 1);
                HubComposables.ServerStatusCard((ServerStatus) this.payload, composer, changed);
                return Unit.INSTANCE;
            }
            case 4: {
                integer.intValue();
                int changed = G.d_2.Q(this.changedFlags | 1);
                HubComposables.MessageText((String) this.payload, composer, changed);
                return Unit.INSTANCE;
            }
            case 5: {
                integer.intValue();
                int changed = G.d_2.Q(this.changedFlags | 1);
                HubComposables.ListSection((List) this.payload, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                // Only this branch uses getClass instead of intValue, but both throw
                // NullPointerException when changedArg is null.
                integer.getClass();
                int changed = G.d_2.Q(this.changedFlags | 1);
                Theme.LauncherTheme((O.a_2) this.payload, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
