/* Stand-in for Compose material3 (no renderer): Text under its invented name, the same call as D.N0_2.b. */
package material;

public final class Texts {
    private Texts() {
    }

    public static void text(String text, S.o_2 modifier, long color, long fontSize, Object fontStyle, Object fontWeight, D0.s_2 fontFamily,
            long letterSpacing, Object textDecoration, Object textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, B2.c_2 onTextLayout, z0.B style, compose.UiComposer composer, int changed, int changed1, int defaults) {
        D.N0_2.b(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight,
                overflow, softWrap, maxLines, minLines, onTextLayout, style, (G.p_2) composer, changed, changed1, defaults);
    }
}
