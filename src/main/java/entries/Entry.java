/* A record ordered by its key (KeyComparator kind 1). */
package entries;

public final class Entry {
    public final Comparable key;

    public Entry(Comparable key) {
        this.key = key;
    }
}
