/* Stand-in for Compose foundation (no renderer): the background modifier. */
package androidx.compose.foundation;

public final class a_2 {
    private a_2() {
    }

    public static S.o_2 b(S.o_2 modifier, long color, Object shape) {
        return modifier;
    }
}
