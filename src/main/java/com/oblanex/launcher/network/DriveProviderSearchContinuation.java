/*
 * Keeps the state of a suspended DownloadHub.retryRead call (the hub, a B2.c_2, a v_2 and two
 * ints) and re-enters retryRead with a null first argument when resumed, flagging the re-entry in
 * the sign bit of label.
 */
package com.oblanex.launcher.network;

import app.download.DownloadHub;

import kotlin.jvm.internal.Ref;

public final class DriveProviderSearchContinuation extends v2.c_2 {
    public DownloadHub L$0;
    public B2.c_2 L$1;
    public Ref.ObjectRef L$2;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final DownloadHub this$0;

    public DriveProviderSearchContinuation(DownloadHub downloadHub, v2.c_2 completion) {
        super(completion);
        this.this$0 = downloadHub;
    }

    @Override
    public final Object o(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.retryRead(null, this);
    }
}
