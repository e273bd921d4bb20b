/* Stand-in for Compose foundation (no renderer): RoundedCornerShape. */
package x;

public final class d_2 {
}
