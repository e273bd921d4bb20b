/*
 * Reports a checking step, with a text and an optional progress, by replacing the phase in the
 * view model's uiState with a Checking value. Like LauncherProgressUpdate, invoke copies its
 * arguments into a new instance, runs it straight away and returns Unit.
 */
package app.launcher2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function3;

import app.update.Checking;

import kotlin.ResultKt;
import kotlin.Unit;

public final class LauncherStatusUpdate extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public String text;
    public Float progress;
    public final boolean enabled;
    public final LauncherViewModel owner;

    public LauncherStatusUpdate(boolean enabled, LauncherViewModel owner, Continuation completion) {
        super(3, completion);
        this.enabled = enabled;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object textArg, Object progressArg, Object completionArg) {
        String text = (String) textArg;
        Float progress = (Float) progressArg;
        Continuation completion = (Continuation) completionArg;
        LauncherStatusUpdate update = new LauncherStatusUpdate(this.enabled, this.owner, completion);
        update.text = text;
        update.progress = progress;
        Unit unit = Unit.INSTANCE;
        update.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object current;
        ResultKt.throwOnFailure(result);
        String text = this.text;
        Float progress = this.progress;
        // When enabled is false the step does nothing and uiState is left untouched.
        if (this.enabled) {
            MutableStateFlow uiState = this.owner.uiState;
            do {
                current = uiState.getValue();
            } while (!uiState.compareAndSet(current, LauncherUiState.copy((LauncherUiState) current, new Checking(text, progress), null, false, null, null, null, null, false, false, 510)));
        }
        return Unit.INSTANCE;
    }
}
