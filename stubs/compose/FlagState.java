/*
 * Stand-in for Compose (no renderer): the one MutableState implementation. Setting a different value
 * recomposes the screens that are shown.
 */
package compose;

public class FlagState implements ValueState {
    private volatile Object value;

    public FlagState(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object newValue) {
        if (!java.util.Objects.equals(value, newValue)) {
            value = newValue;
            Ui.invalidate();
        }
    }
}
