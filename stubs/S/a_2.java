/* Stand-in for Compose ui (no renderer): materializeModifier (d) and composed (b). */
package S;

public final class a_2 {
    private a_2() {
    }

    public static o_2 d(G.p_2 composer, o_2 modifier) {
        return modifier;
    }

    public static o_2 b(o_2 modifier, s.d0_2 factory) {
        return modifier;
    }
}
