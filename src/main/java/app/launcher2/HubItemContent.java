/*
 * Draws the top list item: HubComposables.ServerPanel for the state's server status, with
 * gameInstalled as its flag and a kind-3 FlagSetter, which sets state to true, as its show action.
 */
package app.launcher2;

import kotlin.Unit;
import app.ui.HubComposables;

import com.oblanex.launcher.hub.ServerStatus;

public final class HubItemContent implements B2.f_2 {
    public final LauncherUiState hub;
    public final B2.a_2 primaryAction;
    public final B2.a_2 secondaryAction;
    public final G.b0_2 state;

    public HubItemContent(LauncherUiState launcherUiState, B2.a_2 primaryAction, B2.a_2 secondaryAction, G.b0_2 state) {
        this.hub = launcherUiState;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.state = state;
    }

    @Override // B2.f_2
    public final Object h(Object obj, Object obj2, Object obj3) {
        t.c_2 item = (t.c_2) obj;
        G.p_2 composer = (G.p_2) obj2;
        int changed = ((Number) obj3).intValue();
        C2.l_2.e(item, "$this$item");
        // When changed has bit 16 set and bit 1 clear, and composer.x() is true, composer.L() runs
        // and the panel is not redrawn.
        if ((changed & 17) == 16 && composer.x()) {
            composer.L();
        } else {
            LauncherUiState launcherUiState = this.hub;
            ServerStatus serverStatus = launcherUiState.server;
            composer.Q(1506987979);
            // A new FlagSetter is built only when composer.G() returns G.l_2.a, and it is then
            // handed to composer.a0; any other value from G() is reused as the show action.
            Object remembered = composer.G();
            if (remembered == G.l_2.a) {
                remembered = new FlagSetter(this.state, 3);
                composer.a0(remembered);
            }
            B2.a_2 showAction = (B2.a_2) remembered;
            composer.p(false);
            HubComposables.ServerPanel(serverStatus, this.primaryAction, showAction, launcherUiState.gameInstalled, this.secondaryAction, composer, 384);
        }
        return Unit.INSTANCE;
    }
}
