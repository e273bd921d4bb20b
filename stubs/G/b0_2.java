/* Stand-in for Compose (no renderer): MutableState. */
package G;

public interface b0_2 {
    Object getValue();

    void setValue(Object value);
}
