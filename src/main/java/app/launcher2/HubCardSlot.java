/*
 * Passes one NewsItem and its click callback, with the composer, to HubComposables: mode 0 draws
 * NewsRow and any other mode draws NewsPage. In both cases the stored flags are ORed with 1 before
 * G.d_2.Q, and changedArg must be an Integer though its value is unused.
 */
package app.launcher2;

import kotlin.Unit;
import app.ui.HubComposables;

import com.oblanex.launcher.hub.NewsItem;

public final class HubCardSlot implements B2.e_2 {
    public final int mode;
    public final NewsItem hubItem;
    public final B2.c_2 action;
    public final int changedFlags;

    public HubCardSlot(NewsItem newsItem, B2.c_2 action, int changedFlags, int mode) {
        this.mode = mode;
        this.hubItem = newsItem;
        this.action = action;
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
                HubComposables.NewsRow(this.hubItem, this.action, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = G.d_2.Q(this.changedFlags | 1);
                HubComposables.NewsPage(this.hubItem, this.action, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
