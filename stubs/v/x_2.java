/* Stand-in for Compose foundation (no renderer): PagerScope. */
package v;

public final class x_2 {
}
