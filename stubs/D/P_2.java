/* Stand-in for Compose material3 (no renderer): Icon, adds a node with the icon's name and description. */
package D;

public final class P_2 {
    private P_2() {
    }

    public static void a(f0.f_2 icon, String contentDescription, S.o_2 modifier, long tint, G.p_2 composer, int changed, int defaults) {
        composer.emit(new compose.UiNode("Icon " + icon.name, contentDescription, null, true));
    }
}
