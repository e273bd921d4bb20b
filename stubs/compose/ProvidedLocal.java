/* Stand-in for Compose (no renderer): a CompositionLocal; the composer answers consume with the provided or default value. */
package compose;

public abstract class ProvidedLocal {
    public abstract Object defaultValue();
}
