/* Stand-in for Compose foundation (no renderer): LazyListInterval (key, contentType, item content). */
package t;

public final class f_2 {
    public final B2.c_2 key;
    public final B2.c_2 type;
    public final O.a_2 item;
    public int count;
    public boolean single;

    public f_2(B2.c_2 key, B2.c_2 type, O.a_2 item) {
        this.key = key;
        this.type = type;
        this.item = item;
    }
}
