/* Stand-in for Compose material3 (no renderer): TextButton under its invented name, the same call as D.k0_2.f. */
package material;

public final class Buttons {
    private Buttons() {
    }

    public static void contentButton(kotlin.jvm.functions.Function0<?> onClick, S.o_2 modifier, boolean enabled, Object shape, Object colors,
            Object elevation, Object border, Object padding, lambdas.ComposableBlock content, compose.UiComposer composer, int changed, int defaults) {
        Widgets.button("TextButton", onClick, (defaults & 4) != 0 || enabled, content, (G.p_2) composer);
    }
}
