/* Stand-in for Compose (no renderer): ProvidableCompositionLocal with a default-value factory. */
package G;

public class T0_2 extends compose.ProvidedLocal {
    private final kotlin.jvm.functions.Function0<?> factory;

    public T0_2(kotlin.jvm.functions.Function0<?> factory) {
        this.factory = factory;
    }

    @Override
    public Object defaultValue() {
        return factory.invoke();
    }
}
