/* Stand-in for Compose (no renderer): a static CompositionLocal whose default comes from a factory. */
package compose;

public class StaticLocal extends G.T0_2 {
    public StaticLocal(kotlin.jvm.functions.Function0<?> factory) {
        super(factory);
    }
}
