/* Stand-in for Compose material3 (no renderer): Typography (g titleLarge, h titleMedium, k bodyMedium, l bodySmall). */
package D;

public final class O0_2 extends material.TextStyles {
    public final z0.B g = new z0.B();
    public final z0.B h = new z0.B();
    public final z0.B k = new z0.B();
    public final z0.B l = new z0.B();
}
