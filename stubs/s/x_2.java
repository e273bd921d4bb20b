/* Stand-in for Compose foundation (no renderer): the Column measure policy. */
package s;

public final class x_2 extends p0.H_2 {
}
