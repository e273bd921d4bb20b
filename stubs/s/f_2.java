/* Stand-in for Compose foundation (no renderer): Arrangement.Vertical. */
package s;

public final class f_2 {
}
