/*
 * Carries suspended state for HubRepository.loadHubData. The fields keep values across a pause,
 * and resuming feeds the result back into that same method.
 */
package com.oblanex.launcher.hub;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NewsLoadContinuation extends ContinuationImpl {

    public Object spilledA, spilledB, spilledC;
    public String spilledText;
    public final HubRepository loader;
    public Object result;
    public int resumeState;

    public NewsLoadContinuation(HubRepository loader, ContinuationImpl completion) {
        super(completion);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit and leaves the lower state bits as they were, before loadHubData reads
        // this object again.
        this.resumeState |= Integer.MIN_VALUE;
        return loader.loadHubData(this);
    }
}
