/* The launcher's colours under the names the menu and dialog texts use; values from app.theme.LauncherColors. */
package theme;

public final class LauncherColors {
    public static final long MUTED = app.theme.LauncherColors.textSecondary;
    public static final long DANGER = app.theme.LauncherColors.danger;

    private LauncherColors() {
    }
}
