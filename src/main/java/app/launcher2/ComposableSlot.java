/*
 * Holds one content value and one callback and passes them, with the composer, to one of three
 * HubComposables functions chosen by mode: 0 calls NewsPager, 1 calls MessageWithAction, and any
 * other value calls StatePanel.
 */
package app.launcher2;

import kotlin.Unit;
import app.ui.HubComposables;

import java.util.List;

public final class ComposableSlot implements B2.e_2 {
    public final int mode;
    public final Object content;
    public final kotlin.Function renderFn;
    public final int changedFlags;

    public ComposableSlot(Object content, kotlin.Function renderFn, int changedFlags, int mode) {
        this.mode = mode;
        this.content = content;
        this.renderFn = renderFn;
        this.changedFlags = changedFlags;
    }

    @Override // B2.e_2
    public final Object i(Object composerArg, Object changedArg) {
        int mode = this.mode;
        G.p_2 composer = (G.p_2) composerArg;
        ((Integer) changedArg).intValue();
        // content and renderFn are cast to the types the chosen function takes, so a pair that
        // does not match mode throws ClassCastException here; changedArg must be an Integer, but
        // its value is not used.
        switch (mode) {
            case 0: {
                int changed = G.d_2.Q(this.changedFlags | 1);
                HubComposables.NewsPager((List) this.content, (B2.c_2) this.renderFn, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = G.d_2.Q(this.changedFlags | 1);
                HubComposables.MessageWithAction((String) this.content, (B2.a_2) this.renderFn, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = G.d_2.Q(this.changedFlags | 1);
                HubComposables.StatePanel((LauncherUiState) this.content, (B2.a_2) this.renderFn, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
