/* Stand-in for Compose (no renderer): the current composition-local map (kept empty). */
package G;

public final class m0_2 {
}
