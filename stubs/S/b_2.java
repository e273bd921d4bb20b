/* Stand-in for Compose ui (no renderer): Alignment values (d TopStart, e BottomCenter). */
package S;

public final class b_2 {
    public static final b_2 d = new b_2();
    public static final b_2 e = new b_2();
}
