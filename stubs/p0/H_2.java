/* Stand-in for Compose ui (no renderer): MeasurePolicy. */
package p0;

public class H_2 {
}
