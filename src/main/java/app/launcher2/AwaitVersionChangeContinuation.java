/*
 * Resumption frame for LauncherViewModel.awaitVersionChange, with fields for the view model, a
 * saved Long, a count, an index and a label. On resume it stores the result, sets the top bit of
 * label and re-enters awaitVersionChange with this frame.
 */
package app.launcher2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AwaitVersionChangeContinuation extends ContinuationImpl {
    public LauncherViewModel viewModel;
    public Long savedLong;
    public int savedCount;
    public int savedIndex;
    public Object result;
    public int label;
    public final LauncherViewModel owner;

    public AwaitVersionChangeContinuation(LauncherViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.awaitVersionChange(this);
    }
}
