/*
 * Suspend lambdas of three arguments whose bodies only check the incoming result and finish with
 * Unit. invoke casts the arguments for the chosen lambda, builds a new instance on the given
 * continuation and runs its body at once. So none of these lambdas ever suspends, and invoke
 * always returns Unit.
 */
package app.install;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import p.L_2;

/**
 * Three-argument suspend lambdas that do nothing; lambdaId selects which
 * of them this instance is.
 */
public final class SessionFunction extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * 0 and 1 expect Number arguments in the first two places; any other value selects the third
     * lambda.
     */
    public final int lambdaId;

    /**
     * arity goes straight to SuspendLambda; invoke always passes 3.
     */
    public SessionFunction(int arity, Continuation continuation, int lambdaId) {
        super(arity, continuation);
        this.lambdaId = lambdaId;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (lambdaId) {
            // The first two arguments are only unboxed, so a non-Number fails here with
            // ClassCastException. Their values are never used.
            case 0:
                {
                    ((Number) first).longValue();
                    ((Number) second).longValue();
                    Continuation continuation = (Continuation) third;
                    // A fresh instance on the caller's continuation runs synchronously, so Unit is
                    // returned directly and never COROUTINE_SUSPENDED.
                    SessionFunction function = new SessionFunction(3, continuation, 0);
                    Unit unit = Unit.INSTANCE;
                    function.invokeSuspend(unit);
                    return unit;
                }
            case 1:
                {
                    ((Number) first).longValue();
                    ((Number) second).longValue();
                    Continuation continuation = (Continuation) third;
                    SessionFunction function = new SessionFunction(3, continuation, 1);
                    Unit unit = Unit.INSTANCE;
                    function.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    // The casts fix the argument types but the values are not used further; a
                    // wrong type throws ClassCastException.
                    L_2 scope = (L_2) first;
                    long packedOffset = ((Y.c_2) second).a_3;
                    Continuation continuation = (Continuation) third;
                    SessionFunction function = new SessionFunction(3, continuation, 2);
                    Unit unit = Unit.INSTANCE;
                    function.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        // In every branch a failed result is rethrown by throwOnFailure; otherwise the lambda
        // completes with Unit.
        switch (lambdaId) {
            case 0:
                ResultKt.throwOnFailure(result);
                return unit;
            case 1:
                ResultKt.throwOnFailure(result);
                return unit;
            default:
                ResultKt.throwOnFailure(result);
                return unit;
        }
    }
}
