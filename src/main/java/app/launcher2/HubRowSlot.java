/*
 * Draws HubComposables.NewsImage for one NewsItem with the given modifier. Both mode branches make
 * the same call, so mode does not change the output. Each branch ORs the stored flags with 1
 * before G.d_2.Q; for example, 0 becomes 1.
 */
package app.launcher2;

import kotlin.Unit;
import app.ui.HubComposables;

import com.oblanex.launcher.hub.NewsItem;

public final class HubRowSlot implements B2.e_2 {
    public final int mode;
    public final NewsItem hubItem;
    public final S.o_2 modifier;
    public final int changedFlags;

    public HubRowSlot(NewsItem newsItem, S.o_2 modifier, int changedFlags, int mode) {
        this.mode = mode;
        this.hubItem = newsItem;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // B2.e_2
    public final Object i(Object composerArg, Object changedArg) {
        int mode = this.mode;
        G.p_2 composer = (G.p_2) composerArg;
        ((Integer) changedArg).intValue();
        switch (mode) {
            case 0: {
                int changed = G.d_2.Q(this.changedFlags | 1);
                HubComposables.NewsImage(this.hubItem, this.modifier, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = G.d_2.Q(this.changedFlags | 1);
                HubComposables.NewsImage(this.hubItem, this.modifier, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
