/*
 * List item contents built from the ui state: kind 0 is the state section (notice, maintenance and
 * update state), kind 1 the events section with a countdown card per event.
 */
package app.launcher2;

import kotlin.Unit;
import app.ui.HubComposables;

import java.util.List;

public final class StateSectionContent implements B2.f_2 {
    public final int kind;
    public final LauncherUiState hub;

    public StateSectionContent(int kind, LauncherUiState launcherUiState) {
        this.kind = kind;
        this.hub = launcherUiState;
    }

    @Override // B2.f_2
    public final Object h(Object scope, Object composerArg, Object changedArg) {
        G.p_2 composer = (G.p_2) composerArg;
        switch (this.kind) {
            case 0:
                HubComposables.StateSection(this.hub, composer, 0);
                return Unit.INSTANCE;
            default:
                List events = this.hub.control.eventos;
                HubComposables.ListSection(events, composer, 0);
                G.g0_2 now = G.g0_2.now(composer);
                material.Widgets.lazyList("LazyRow", new EventRowBuilder(events, now), composer);
                return Unit.INSTANCE;
        }
    }

    /** LazyRow content: one countdown card per event. */
    static final class EventRowBuilder implements B2.c_2 {
        final List events;
        final G.g0_2 now;

        EventRowBuilder(List events, G.g0_2 now) {
            this.events = events;
            this.now = now;
        }

        @Override // B2.c_2
        public Object k(Object listScope) {
            ((t.g_2) listScope).d.a(this.events.size(), new t.f_2(null, null, new O.a_2(-1257569104, new CountdownRowContent(this.events, this.now, 0), true)));
            return Unit.INSTANCE;
        }
    }
}
