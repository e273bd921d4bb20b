/* Stand-in for Compose foundation (no renderer): the border modifier. */
package androidx.compose.foundation;

public final class BorderModifierNodeElement implements S.o_2 {
    public BorderModifierNodeElement(float width, Z.O_2 brush, x.d_2 shape) {
    }
}
