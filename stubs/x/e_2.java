/* Stand-in for Compose foundation (no renderer): RoundedCornerShape(dp). */
package x;

public final class e_2 {
    private e_2() {
    }

    public static d_2 a(float radius) {
        return new d_2();
    }
}
