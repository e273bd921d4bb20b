/*
 * Resumption frame for LauncherViewModel.handleDownloadResult, holding a saved name and value. On
 * resume it records the result, sets the top bit of label and calls handleDownloadResult again with
 * a null output and this frame.
 */
package app.launcher2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandleDownloadResultContinuation extends ContinuationImpl {
    public LauncherViewModel viewModel;
    public String savedName;
    public String savedValue;
    public Object result;
    public int label;
    public final LauncherViewModel owner;

    public HandleDownloadResultContinuation(LauncherViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleDownloadResult(null, this);
    }
}
