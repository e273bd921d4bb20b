/* Stand-in for Compose (no renderer): MutableState under an invented name, the same type as G.b0_2. */
package compose;

public interface ValueState extends G.b0_2 {
}
