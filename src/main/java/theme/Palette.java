/* The launcher's colours under the names the dialog buttons and snackbar use; values from app.theme.LauncherColors. */
package theme;

public final class Palette {
    public static final long muted = app.theme.LauncherColors.textSecondary;
    public static final long accent = app.theme.LauncherColors.accent;
    public static final long danger = app.theme.LauncherColors.danger;
    public static final long snackbarContainer = app.theme.LauncherColors.snackbarContainer;
    public static final long snackbarContent = app.theme.LauncherColors.textPrimary;

    private Palette() {
    }
}
