/* Stand-in for Compose (no renderer): LaunchedEffectImpl, runs its task as a coroutine while remembered. */
package G;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class T_2 {
    private final CoroutineContext context;
    private final B2.e_2 task;
    private Job job;

    public T_2(CoroutineContext context, B2.e_2 task) {
        this.context = context;
        this.task = task;
    }

    /**
     * Launches only if no job exists; Compose cancels any old job and relaunches.
     */
    void start() {
        if (job == null) {
            job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(context), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
        }
    }

    void cancel() {
        if (job != null) {
            job.cancel(null);
        }
    }
}
