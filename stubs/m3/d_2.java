/* Stand-in for Compose ui-unit (no renderer): the sp unit (v) as a packed TextUnit. */
package m3;

public final class d_2 {
    private d_2() {
    }

    public static long v(int value) {
        return 0x100000000L | Float.floatToIntBits(value);
    }
}
