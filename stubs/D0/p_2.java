/* Stand-in for a merged Compose lambda: the key of the item at an index, from the key selector. */
package D0;

public final class p_2 implements B2.c_2 {
    public final B2.c_2 keySelector;
    public final java.util.List items;

    public p_2(B2.c_2 keySelector, int id, java.util.List items) {
        this.keySelector = keySelector;
        this.items = items;
    }

    @Override
    public Object k(Object index) {
        return keySelector.k(items.get(((Number) index).intValue()));
    }
}
