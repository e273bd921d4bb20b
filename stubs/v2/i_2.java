/*
 * Stand-in for an obfuscated Kotlin runtime name: kotlin.coroutines.jvm.internal.SuspendLambda whose
 * create is called l and invokeSuspend o.
 */
package v2;

import kotlin.coroutines.Continuation;

public abstract class i_2 extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public i_2(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Continuation l(Object value, Continuation completion);

    public abstract Object o(Object result);

    @Override
    public Continuation create(Object value, Continuation completion) {
        return l(value, completion);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        return o(result);
    }
}
