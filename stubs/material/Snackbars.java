/* Stand-in for Compose material3 (no renderer): Snackbar, a node around its content. */
package material;

public final class Snackbars {
    private Snackbars() {
    }

    public static void snackbar(S.o_2 modifier, Object action, Object dismissAction, boolean actionOnNewLine, Object shape, long containerColor,
            long contentColor, long actionColor, long actionContentColor, lambdas.ComposableBlock content, compose.UiComposer composer,
            int changed, int defaults) {
        G.p_2 c = (G.p_2) composer;
        c.openNode(-1235788955, new compose.UiNode("Snackbar", null, null, true));
        ((O.a_2) content).i(c, 0);
        c.p(true);
    }
}
