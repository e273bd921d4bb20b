/* Stand-in for Compose foundation (no renderer): columnMeasurePolicy. */
package s;

public final class v_2 {
    private v_2() {
    }

    public static x_2 a(G.p_2 composer) {
        return new x_2();
    }
}
