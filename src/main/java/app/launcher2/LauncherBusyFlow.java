/*
 * Suspend lambda that returns the Boolean passed to it unchanged, after rethrowing a failed resume
 * result.
 */
package app.launcher2;

import coroutineimpl.SuspendBlock;

import coroutines.ContinuationRef;

import functions.Callback2;

import kotlincore.Results;
import kotlincore.UnitValue;

public final class LauncherBusyFlow extends SuspendBlock implements Callback2 {
    public boolean value;

    public LauncherBusyFlow(int arity, ContinuationRef completion) {
        super(arity, completion);
    }

    @Override
    public final ContinuationRef create(Object flagArg, ContinuationRef completion) {
        LauncherBusyFlow busyFlow = new LauncherBusyFlow(2, completion);
        // Unboxing the argument into a primitive boolean means a null flag fails here with an
        // exception.
        busyFlow.value = (Boolean) flagArg;
        return busyFlow;
    }

    @Override
    public final Object invoke(Object flagArg, Object completionArg) {
        Boolean flag = (Boolean) flagArg;
        // A fresh instance is made per call, so the flag never lives in shared state and
        // concurrent invocations do not see each other's value.
        return ((LauncherBusyFlow) create(flag, (ContinuationRef) completionArg)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Results.throwOnFailure(result);
        return this.value;
    }
}
