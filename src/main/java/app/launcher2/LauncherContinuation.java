/*
 * Resumption frame for LauncherViewModel.refreshStatus. On resume, invokeSuspend stores the
 * incoming result, sets the top bit of label and calls refreshStatus again with this same frame.
 */
package app.launcher2;

import coroutineimpl.ContinuationBase;

public final class LauncherContinuation extends ContinuationBase {
    public LauncherViewModel viewModel;
    public Object result;
    public int label;
    public final LauncherViewModel owner;

    public LauncherContinuation(LauncherViewModel owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshStatus(this);
    }
}
