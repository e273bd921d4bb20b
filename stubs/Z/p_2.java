/* Stand-in for Compose ui-graphics (no renderer): RectangleShape. */
package Z;

public final class p_2 {
    public static final p_2 a = new p_2();
}
