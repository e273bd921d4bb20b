/* Stand-in for Compose foundation (no renderer): size and padding modifiers. */
package androidx.compose.foundation.layout;

public final class a_2 {
    /** fillMaxSize */
    public static final S.o_2 c = S.l_2.a;

    private a_2() {
    }

    /**
     * Unlike Compose, these return the modifier unchanged and add no element.
     */
    public static S.o_2 t(S.o_2 modifier, float width) {
        return modifier;
    }

    public static S.o_2 j(S.o_2 modifier, float all) {
        return modifier;
    }

    public static S.o_2 g(S.o_2 modifier, float height) {
        return modifier;
    }

    public static S.o_2 n(S.o_2 modifier, float start, float top, float end, float bottom, int defaults) {
        return modifier;
    }
}
