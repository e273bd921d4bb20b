/*
 * Draws one pager page by passing items.get(index) and the action callback to
 * HubComposables.NewsPage with the constant flags 8. changedArg is ignored and there is no skip
 * path, so every call draws; index must be below items.size().
 */
package app.launcher2;

import kotlin.Unit;
import app.ui.HubComposables;

import com.oblanex.launcher.hub.NewsItem;

import java.util.List;

public final class PagerPageContent implements B2.g_2 {
    public final List items;
    public final B2.c_2 action;

    public PagerPageContent(List list, B2.c_2 action) {
        this.items = list;
        this.action = action;
    }

    @Override // B2.g_2
    public final Object g(Object scope, Object indexArg, Object composerArg, Object changedArg) {
        v.x_2 pagerScope = (v.x_2) scope;
        int index = ((Number) indexArg).intValue();
        G.p_2 composer = (G.p_2) composerArg;
        ((Number) changedArg).intValue();
        C2.l_2.e(pagerScope, "$this$HorizontalPager");
        HubComposables.NewsPage((NewsItem) this.items.get(index), this.action, composer, 8);
        return Unit.INSTANCE;
    }
}
