/* Stand-in for Compose material-icons and foundation (no renderer): the cached MoreVert icon (a_3) and Spacer (E). */
package a;

public final class a_2 {
    public static f0.f_2 a_3;

    private a_2() {
    }

    public static void E(G.p_2 composer, S.o_2 modifier) {
        composer.emit(new compose.UiNode("Spacer", null, null, true));
    }
}
