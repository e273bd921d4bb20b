/*
 * Resumption frame for LauncherViewModel.installPatch, holding a saved name and value. On resume
 * it records the result, sets the top bit of label and calls installPatch again with a null second
 * argument and this frame.
 */
package app.launcher2;

import coroutineimpl.ContinuationBase;

public final class LauncherNewsContinuation extends ContinuationBase {
    public LauncherViewModel viewModel;
    public String savedName;
    public String savedValue;
    public Object result;
    public int label;
    public final LauncherViewModel owner;

    public LauncherNewsContinuation(LauncherViewModel owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return LauncherViewModel.installPatch(this.owner, null, this);
    }
}
