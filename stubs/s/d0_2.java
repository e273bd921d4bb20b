/* Stand-in for Compose foundation (no renderer): the window-insets padding factory. */
package s;

public final class d0_2 {
    public d0_2(int kind, int sides) {
    }
}
