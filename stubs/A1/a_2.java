/* Stand-in for merged Compose helpers (no renderer): r sets the composite key hash of a node. */
package A1;

public final class a_2 {
    private a_2() {
    }

    public static void r(int key, G.p_2 composer, int compositeKey, r0.h_2 setter) {
        composer.a0(Integer.valueOf(key));
    }
}
