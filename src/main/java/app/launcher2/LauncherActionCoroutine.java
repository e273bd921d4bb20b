/*
 * Coroutine body that, once started with a scope, launches a new LauncherEventCoroutine in that
 * scope. The new coroutine carries the same activity and callback. i first
 * calls l to make a fresh instance that holds the scope in L$0, then runs o on that instance, so o
 * always reads a scope that l has set.
 */
package app.launcher2;

import kotlin.Unit;
import D.z0_2;

import com.oblanex.launcher.ui.MainActivity;

public final class LauncherActionCoroutine extends v2.i_2 implements B2.e_2 {
    public Object L$0;
    public final MainActivity $activity;
    public final z0_2 $callback;

    public LauncherActionCoroutine(MainActivity mainActivity, z0_2 callback, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$activity = mainActivity;
        this.$callback = callback;
    }

    @Override // B2.e_2
    public final Object i(Object scope, Object continuation) {
        LauncherActionCoroutine launcherActionCoroutine = (LauncherActionCoroutine) l(scope, (kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        launcherActionCoroutine.o(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation l(Object scope, kotlin.coroutines.Continuation continuation) {
        // Each start gets its own instance, so two starts never share one L$0.
        LauncherActionCoroutine launcherActionCoroutine = new LauncherActionCoroutine(this.$activity, this.$callback, continuation);
        launcherActionCoroutine.L$0 = scope;
        return launcherActionCoroutine;
    }

    @Override
    public final Object o(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.L$0;
        // The scope comes from L$0, which only l sets; calling o on an instance built by the
        // constructor alone would pass a null scope here.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LauncherEventCoroutine(this.$activity, this.$callback, null));
        return Unit.INSTANCE;
    }
}
