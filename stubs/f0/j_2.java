/* Stand-in for Compose ui (no renderer): PathNode.Close (c). */
package f0;

public final class j_2 {
    public static final j_2 c = new j_2();
}
