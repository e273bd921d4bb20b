/* Stand-in for Compose material3 (no renderer): Typography under its invented name; label is labelLarge. */
package material;

public class TextStyles {
    public final z0.B label = new z0.B();
}
