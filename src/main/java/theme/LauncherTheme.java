/* The launcher's theme under the name the screen root calls; the same as app.theme.Theme.LauncherTheme. */
package theme;

public final class LauncherTheme {
    private LauncherTheme() {
    }

    public static void wrap(O.a_2 content, G.p_2 composer, int changed) {
        app.theme.Theme.LauncherTheme(content, composer, changed);
    }
}
