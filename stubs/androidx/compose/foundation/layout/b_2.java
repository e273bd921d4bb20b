/* Stand-in for Compose foundation (no renderer): BoxScopeInstance. */
package androidx.compose.foundation.layout;

public final class b_2 {
    public static final b_2 a = new b_2();

    /** align */
    public S.o_2 a(Object alignment) {
        return S.l_2.a;
    }
}
