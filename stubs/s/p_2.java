/* Stand-in for Compose foundation (no renderer): the Box measure policy. */
package s;

public final class p_2 {
    private p_2() {
    }

    public static p0.H_2 e(Object alignment, boolean propagateMinConstraints) {
        return new p0.H_2();
    }
}
