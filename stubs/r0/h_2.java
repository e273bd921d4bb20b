/* Stand-in for Compose ui (no renderer): a node property setter type. */
package r0;

public final class h_2 {
}
