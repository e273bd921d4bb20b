/* Small screen pieces used by the menu and list lambdas: flag setter, section header and list footer. */
package screens;

import app.ui.HubComposables;

import compose.FlagState;
import compose.UiComposer;

public final class ScreenHelpers {
    private ScreenHelpers() {
    }

    public static void setFlag(FlagState state, boolean value) {
        HubComposables.setFlag(state, value);
    }

    public static void sectionHeader(String title, UiComposer composer, int changed) {
        D.N0_2.b(title, null, app.theme.LauncherColors.textPrimary, 0L, null, fonts.Weights.strong, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, (G.p_2) composer, 0, 0, 131066);
    }

    public static void listFooter(int changed, UiComposer composer) {
        HubComposables.Placeholder(changed, (G.p_2) composer);
    }
}
