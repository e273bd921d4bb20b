/*
 * Resumption frame for LauncherViewModel.finishInstall. On resume, invokeSuspend stores the
 * incoming result, sets the top bit of label and calls finishInstall again with this same frame.
 */
package app.launcher2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FinishInstallContinuation extends ContinuationImpl {
    public LauncherViewModel viewModel;
    public Object result;
    public int label;
    public final LauncherViewModel owner;

    public FinishInstallContinuation(LauncherViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.finishInstall(this);
    }
}
