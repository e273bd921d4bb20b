/*
 * Turns a downloaded/total progress report for a named item into a Downloading phase in the view
 * model's uiState. Each invoke builds a fresh instance holding the two numbers and runs its body
 * at once. The step therefore never suspends and always returns UnitValue.
 */
package app.launcher2;

import coroutineimpl.SuspendBlock;

import coroutines.ContinuationRef;

import flow.StateCell;

import functions.Callback3;

import app.update.DownloadProgress;
import app.update.Downloading;

import kotlincore.Results;
import kotlincore.UnitValue;

public final class LauncherProgressUpdate extends SuspendBlock implements Callback3 {
    public long downloaded;
    public long total;
    public final String name;
    public final LauncherViewModel owner;

    public LauncherProgressUpdate(LauncherViewModel owner, String name, ContinuationRef completion) {
        super(3, completion);
        this.owner = owner;
        this.name = name;
    }

    @Override
    public final Object invoke(Object downloadedArg, Object totalArg, Object completionArg) {
        long downloaded = ((Number) downloadedArg).longValue();
        long total = ((Number) totalArg).longValue();
        ContinuationRef completion = (ContinuationRef) completionArg;
        LauncherProgressUpdate update = new LauncherProgressUpdate(this.owner, this.name, completion);
        update.downloaded = downloaded;
        update.total = total;
        UnitValue unit = UnitValue.INSTANCE;
        update.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object current;
        // A failed result is rethrown before any state is touched.
        Results.throwOnFailure(result);
        long downloaded = this.downloaded;
        long total = this.total;
        StateCell uiState = this.owner.uiState;
        String name = this.name;
        // Retry until the new phase is stored over an unchanged state.
        do {
            current = uiState.getValue();
        } while (!uiState.compareAndSet(current, LauncherUiState.copy((LauncherUiState) current, new Downloading(new DownloadProgress(name, downloaded, total, 0L)), null, false, null, null, null, null, false, false, 510)));
        return UnitValue.INSTANCE;
    }
}
