/*
 * Builds the hub list for one LauncherUiState by calling t.g_2.O on the receiver once per section,
 * always in the same order. The server panel from HubItemContent and the first StateSectionContent
 * are always added; later sections appear only when their data is present. The news list drives
 * three cases: a news section when it is non-empty, extra rows for entries beyond the fourth, and
 * the resetDialogLambda block when it is empty.
 */
package app.launcher2;

import kotlin.Unit;
import com.oblanex.launcher.update.LauncherDto;

import java.util.List;

public final class HubLazyListBuilder implements B2.c_2 {
    public final LauncherUiState hub;
    public final B2.a_2 primaryAction;
    public final B2.a_2 secondaryAction;
    /**
     * Whether the reset dialog shows: passed on to HubItemContent, where a FlagSetter of kind 3
     * sets it to true; this class never reads it.
     */
    public final G.b0_2 resetDialog;
    public final B2.a_2 updateAction;
    public final B2.c_2 itemAction;

    public HubLazyListBuilder(LauncherUiState launcherUiState, B2.a_2 primaryAction, B2.a_2 secondaryAction, G.b0_2 resetDialog, B2.a_2 updateAction, B2.c_2 itemAction) {
        this.hub = launcherUiState;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.resetDialog = resetDialog;
        this.updateAction = updateAction;
        this.itemAction = itemAction;
    }

    @Override // B2.c_2
    public final Object k(Object obj) {
        t.g_2 listScope = (t.g_2) obj;
        C2.l_2.e(listScope, "$this$LazyColumn");
        G.b0_2 flagState = this.resetDialog;
        LauncherUiState launcherUiState = this.hub;
        B2.a_2 primary = this.primaryAction;
        t.g_2.O(listScope, new O.a_2(-1970411096, new HubItemContent(launcherUiState, primary, this.secondaryAction, flagState), true));
        t.g_2.O(listScope, new O.a_2(-1679259759, new StateSectionContent(0, launcherUiState), true));
        LauncherDto launcherDto = launcherUiState.launcherUpdate;
        // Both conditions are needed: while a download is running the update section is left out
        // even though launcherUpdate is set.
        if (launcherDto != null && !launcherUiState.launcherDownloading) {
            t.g_2.O(listScope, new O.a_2(55393075, new ActionSectionContent(launcherDto, this.updateAction, 0), true));
        }
        List list = launcherUiState.news;
        if (!list.isEmpty()) {
            t.g_2.O(listScope, new O.a_2(-1074816787, new ActionSectionContent(launcherUiState, this.itemAction, 1), true));
        }
        if (!launcherUiState.control.eventos.isEmpty()) {
            t.g_2.O(listScope, new O.a_2(-6588010, new StateSectionContent(1, launcherUiState), true));
        }
        // Example: with 6 news entries the first four belong to the news section, rest holds
        // entries 4 and 5, and two rows with indexes 0 and 1 into rest are added; with exactly 4
        // entries no rows are added.
        if (list.size() > 4) {
            t.g_2.O(listScope, ComposableLambdaCache.uninstallDialogLambda);
            // news entries after the first four
            List rest = kotlin.collections.CollectionsKt.drop(list, 4);
            N2.s_2 keySelector = new N2.s_2(8);
            int size = rest.size();
            D0.p_2 itemKey = new D0.p_2(keySelector, 10, rest);
            ItemGetterLambda itemGetterLambda = new ItemGetterLambda(1, rest);
            CountdownRowContent countdownRowContent = new CountdownRowContent(rest, this.itemAction, 1);
            O.a_2 rowContent = new O.a_2(-632812321, countdownRowContent, true);
            t.f_2 interval = new t.f_2(itemKey, itemGetterLambda, rowContent);
            // All size rows are registered in one call, and CountdownRowContent in mode 1 draws
            // each one by looking up its index in rest.
            listScope.d.a(size, interval);
        }
        if (list.isEmpty()) {
            t.g_2.O(listScope, ComposableLambdaCache.resetDialogLambda);
        }
        return Unit.INSTANCE;
    }
}
