/* The launcher's theme around a screen's content. */
package app.theme;

public final class Theme {
    private Theme() {
    }

    public static void LauncherTheme(O.a_2 content, G.p_2 composer, int changed) {
        composer.Q(1289123870);
        content.i(composer, Integer.valueOf(changed & 14));
        composer.p(false);
    }
}
