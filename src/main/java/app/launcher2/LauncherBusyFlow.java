/*
 * Suspend lambda that returns the Boolean passed to it unchanged, after rethrowing a failed resume
 * result.
 */
package app.launcher2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;

public final class LauncherBusyFlow extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean value;

    public LauncherBusyFlow(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object flagArg, Continuation completion) {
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
        return ((LauncherBusyFlow) create(flag, (Continuation) completionArg)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return this.value;
    }
}
