/* Stand-in for Compose material3 (no renderer): LocalTypography. */
package D;

public final class P0_2 {
    public static final G.T0_2 a = new G.T0_2(O0_2::new);

    private P0_2() {
    }
}
