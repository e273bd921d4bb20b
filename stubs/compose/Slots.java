/* Stand-in for Compose (no renderer): the empty-slot sentinel under its invented name, the same object as G.l_2.a. */
package compose;

public final class Slots {
    public static final EmptyMarker EMPTY = G.l_2.a;

    private Slots() {
    }
}
