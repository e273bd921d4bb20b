/* Stand-in for Compose (no renderer): ComposableLambda under its invented name; O.a_2 is the one implementation. */
package lambdas;

public interface ComposableBlock {
}
