/*
 * Collects each emitted value into a ValueState, so the latest item from a flow becomes the held
 * state value. Every kind takes the same path and returns UnitValue at once, without suspending.
 */
package app.runtime;

import compose.ValueState;

import coroutines.ContinuationRef;

import flow.Collector;

import kotlincore.UnitValue;

public final class SetValueAction implements Collector {
    public final int kind;
    public final ValueState state;

    public SetValueAction(ValueState valueState, int kind) {
        this.kind = kind;
        this.state = valueState;
    }

    @Override
    public final Object invoke(Object value, ContinuationRef continuation) {
        switch (this.kind) {
            case 0:
                this.state.setValue(value);
                return UnitValue.INSTANCE;
            default:
                this.state.setValue(value);
                return UnitValue.INSTANCE;
        }
    }
}
