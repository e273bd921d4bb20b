/*
 * Collects each emitted value into a ValueState, so the latest item from a flow becomes the held
 * state value. Every kind takes the same path and returns Unit at once, without suspending.
 */
package app.runtime;

import compose.ValueState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class SetValueAction implements FlowCollector<Object> {
    public final int kind;
    public final ValueState state;

    public SetValueAction(ValueState valueState, int kind) {
        this.kind = kind;
        this.state = valueState;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                this.state.setValue(value);
                return Unit.INSTANCE;
            default:
                this.state.setValue(value);
                return Unit.INSTANCE;
        }
    }
}
