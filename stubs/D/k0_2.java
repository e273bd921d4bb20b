/* Stand-in for Compose material3 (no renderer): SnackbarHost (e) and TextButton (f). */
package D;

public final class k0_2 {
    private k0_2() {
    }

    /** SnackbarHost: shows the current message of the host state through the snackbar content. */
    public static void e(z0_2 hostState, S.o_2 modifier, O.a_2 snackbar, G.p_2 composer, int changed) {
        composer.Q(-1370734389);
        Object data = hostState.getCurrent().getValue();
        if (data != null) {
            snackbar.h(data, composer, 0);
        }
        composer.p(false);
    }

    /** TextButton: a clickable node around its content; bit 2 of the defaults means enabled. */
    public static void f(B2.a_2 onClick, S.o_2 modifier, boolean enabled, Object shape, Object colors, Object elevation, Object border,
            Object padding, O.a_2 content, G.p_2 composer, int changed, int defaults) {
        material.Widgets.button("TextButton", onClick, (defaults & 4) != 0 || enabled, content, composer);
    }
}
