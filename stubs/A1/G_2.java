/* Stand-in for Compose ui (no renderer): the clip modifier. */
package A1;

public final class G_2 {
    private G_2() {
    }

    public static S.o_2 s(S.o_2 modifier, x.d_2 shape) {
        return modifier;
    }
}
