/* Stand-in for Compose ui-graphics (no renderer): Color constants (b is Black, ARGB in the high 32 bits). */
package Z;

public final class u_2 {
    public static final long b = 0xFF000000L << 32;

    private u_2() {
    }
}
