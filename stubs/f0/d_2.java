/* Stand-in for Compose ui (no renderer): ImageVector.Builder group parameters; j holds the children. */
package f0;

public final class d_2 {
    public final java.util.ArrayList j = new java.util.ArrayList();
}
