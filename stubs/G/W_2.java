/* Stand-in for Compose (no renderer): the empty-slot marker type; i is the structural equality policy. */
package G;

public final class W_2 extends compose.EmptyMarker {
    public static final W_2 i = new W_2();
}
