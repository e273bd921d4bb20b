/* Stand-in for Compose ui-text (no renderer): FontWeight values under an invented name. */
package fonts;

public final class Weights {
    public static final Integer strong = 700;

    private Weights() {
    }
}
