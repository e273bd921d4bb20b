/*
 * Reports a checking step, with a text and an optional progress, by replacing the phase in the
 * view model's uiState with a Checking value. Like LauncherProgressUpdate, invoke copies its
 * arguments into a new instance, runs it straight away and returns UnitValue.
 */
package app.launcher2;

import coroutineimpl.SuspendBlock;

import coroutines.ContinuationRef;

import flow.StateCell;

import functions.Callback3;

import app.update.Checking;

import kotlincore.Results;
import kotlincore.UnitValue;

public final class LauncherStatusUpdate extends SuspendBlock implements Callback3 {
    public String text;
    public Float progress;
    public final boolean enabled;
    public final LauncherViewModel owner;

    public LauncherStatusUpdate(boolean enabled, LauncherViewModel owner, ContinuationRef completion) {
        super(3, completion);
        this.enabled = enabled;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object textArg, Object progressArg, Object completionArg) {
        String text = (String) textArg;
        Float progress = (Float) progressArg;
        ContinuationRef completion = (ContinuationRef) completionArg;
        LauncherStatusUpdate update = new LauncherStatusUpdate(this.enabled, this.owner, completion);
        update.text = text;
        update.progress = progress;
        UnitValue unit = UnitValue.INSTANCE;
        update.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object current;
        Results.throwOnFailure(result);
        String text = this.text;
        Float progress = this.progress;
        // When enabled is false the step does nothing and uiState is left untouched.
        if (this.enabled) {
            StateCell uiState = this.owner.uiState;
            do {
                current = uiState.getValue();
            } while (!uiState.compareAndSet(current, LauncherUiState.copy((LauncherUiState) current, new Checking(text, progress), null, false, null, null, null, null, false, false, 510)));
        }
        return UnitValue.INSTANCE;
    }
}
