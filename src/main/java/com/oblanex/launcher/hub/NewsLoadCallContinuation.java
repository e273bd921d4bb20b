/*
 * Continuation for a suspended text read in HubRepository. On resume it stores the result, sets
 * the top bit of resumeState and re-enters HubRepository.loadHubData, whose local file() read it
 * stands for, with itself as the continuation.
 */
package com.oblanex.launcher.hub;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NewsLoadCallContinuation extends ContinuationImpl {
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

        Object readTextResult = loader.loadHubData(this);

        return readTextResult;
    }
}
