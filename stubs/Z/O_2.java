/* Stand-in for Compose ui-graphics (no renderer): SolidColor. */
package Z;

public final class O_2 {
    public final long color;

    public O_2(long color) {
        this.color = color;
    }
}
