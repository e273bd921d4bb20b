/* Stand-in for Compose material3 (no renderer): Text, adds a text node. */
package D;

public final class N0_2 {
    private N0_2() {
    }

    public static void b(String text, S.o_2 modifier, long color, long fontSize, Object fontStyle, Object fontWeight, D0.s_2 fontFamily,
            long letterSpacing, Object textDecoration, Object textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, B2.c_2 onTextLayout, z0.B style, G.p_2 composer, int changed, int changed1, int defaults) {
        composer.emit(new compose.UiNode("Text", text, null, true));
    }
}
