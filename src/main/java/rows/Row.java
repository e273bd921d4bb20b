/* A record ordered by its position (KeyComparator's default kind). */
package rows;

public final class Row {
    public final int order;

    public Row(int order) {
        this.order = order;
    }
}
