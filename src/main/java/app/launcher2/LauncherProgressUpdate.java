/*
 * Turns a downloaded/total progress report for a named item into a Downloading phase in the view
 * model's uiState. Each invoke builds a fresh instance holding the two numbers and runs its body
 * at once. The step therefore never suspends and always returns Unit.
 */
package app.launcher2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function3;

import app.update.DownloadProgress;
import app.update.Downloading;

import kotlin.ResultKt;
import kotlin.Unit;

public final class LauncherProgressUpdate extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public long downloaded;
    public long total;
    public final String name;
    public final LauncherViewModel owner;

    public LauncherProgressUpdate(LauncherViewModel owner, String name, Continuation completion) {
        super(3, completion);
        this.owner = owner;
        this.name = name;
    }

    @Override
    public final Object invoke(Object downloadedArg, Object totalArg, Object completionArg) {
        long downloaded = ((Number) downloadedArg).longValue();
        long total = ((Number) totalArg).longValue();
        Continuation completion = (Continuation) completionArg;
        LauncherProgressUpdate update = new LauncherProgressUpdate(this.owner, this.name, completion);
        update.downloaded = downloaded;
        update.total = total;
        Unit unit = Unit.INSTANCE;
        update.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object current;
        // A failed result is rethrown before any state is touched.
        ResultKt.throwOnFailure(result);
        long downloaded = this.downloaded;
        long total = this.total;
        MutableStateFlow uiState = this.owner.uiState;
        String name = this.name;
        // Retry until the new phase is stored over an unchanged state.
        do {
            current = uiState.getValue();
        } while (!uiState.compareAndSet(current, LauncherUiState.copy((LauncherUiState) current, new Downloading(new DownloadProgress(name, downloaded, total, 0L)), null, false, null, null, null, null, false, false, 510)));
        return Unit.INSTANCE;
    }
}
