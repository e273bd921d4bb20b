/* Stand-in for Compose ui-text (no renderer): TextStyle. */
package z0;

public final class B {
}
