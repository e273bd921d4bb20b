/* Stand-in for Compose foundation (no renderer): LazyItemScope. */
package t;

public final class c_2 {
}
