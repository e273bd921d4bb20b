/*
 * Continuation for a suspended text read in HubRepository. On resume it stores the result, sets
 * the top bit of resumeState and re-enters HubRepository.readText with itself as the continuation.
 */
package com.oblanex.launcher.hub;

import coroutines.Continuation;

import continuations.ContinuationBase;

public final class NewsLoadCallContinuation extends ContinuationBase {
    public HubRepository loader;
    public String tag;
    public Object result;
    public int resumeState;

    public NewsLoadCallContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;

        Object readTextResult = HubRepository.readText(null, null, null, this);

        return readTextResult;
    }
}
