/* Stand-in for an obfuscated merged lambda: the lazy-list key of an item, the item itself. */
package N2;

public final class s_2 implements B2.c_2 {
    public final int id;

    public s_2(int id) {
        this.id = id;
    }

    @Override
    public Object k(Object item) {
        return item;
    }
}
