/*
 * List item contents with an action: kind 0 is the card offering the launcher's new version
 * (payload a LauncherDto, callback the update action), kind 1 the news pager with the first four
 * news (payload the ui state, callback the news tap).
 */
package app.launcher2;

import kotlin.Unit;
import app.ui.HubComposables;

import com.oblanex.launcher.update.LauncherDto;

import java.util.List;

public final class ActionSectionContent implements B2.f_2 {
    public final Object payload;
    public final Object callback;
    public final int kind;

    public ActionSectionContent(Object payload, Object callback, int kind) {
        this.payload = payload;
        this.callback = callback;
        this.kind = kind;
    }

    @Override // B2.f_2
    public final Object h(Object scope, Object composerArg, Object changedArg) {
        G.p_2 composer = (G.p_2) composerArg;
        switch (this.kind) {
            case 0:
                LauncherDto launcherDto = (LauncherDto) this.payload;
                HubComposables.MessageWithAction("Nova versão do launcher: " + launcherDto.getVersion(), (B2.a_2) this.callback, composer, 0);
                return Unit.INSTANCE;
            default:
                List news = ((LauncherUiState) this.payload).news;
                screens.ScreenHelpers.sectionHeader("Novidades", composer, 6);
                HubComposables.NewsPager(news.subList(0, Math.min(4, news.size())), (B2.c_2) this.callback, composer, 0);
                return Unit.INSTANCE;
        }
    }
}
