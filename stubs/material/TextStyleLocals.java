/* Stand-in for Compose material3 (no renderer): LocalTypography under its invented name, the same local as D.P0_2.a. */
package material;

public final class TextStyleLocals {
    public static final G.T0_2 CURRENT = D.P0_2.a;

    private TextStyleLocals() {
    }
}
