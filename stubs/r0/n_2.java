/* Stand-in for Compose ui (no renderer): the layout-node factory type. */
package r0;

public final class n_2 {
}
