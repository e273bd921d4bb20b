/* Stand-in for Compose ui (no renderer): Modifier; the stand-in keeps no modifier properties. */
package S;

public interface o_2 {
    /** then */
    default o_2 f(o_2 other) {
        return this;
    }
}
