/*
 * Coroutine body that, once started with a scope, hands a new LauncherEventCoroutine to N2.A_2.r
 * together with that scope. The new coroutine carries the same activity and callback. i first
 * calls l to make a fresh instance that holds the scope in L$0, then runs o on that instance, so o
 * always reads a scope that l has set.
 */
package app.launcher2;

import D.z0_2;

import com.oblanex.launcher.ui.MainActivity;

public final class LauncherActionCoroutine extends v2.i_2 implements B2.e_2 {
    public Object L$0;
    public final MainActivity $activity;
    public final z0_2 $callback;

    public LauncherActionCoroutine(MainActivity mainActivity, z0_2 callback, t2.d_2 continuation) {
        super(2, continuation);
        this.$activity = mainActivity;
        this.$callback = callback;
    }

    @Override // B2.e_2
    public final Object i(Object scope, Object continuation) {
        LauncherActionCoroutine launcherActionCoroutine = (LauncherActionCoroutine) l((N2.y_2) scope, (t2.d_2) continuation);
        p2.x_2 unit = p2.x_2.a;
        launcherActionCoroutine.o(unit);
        return unit;
    }

    @Override
    public final t2.d_2 l(Object scope, t2.d_2 continuation) {
        // Each start gets its own instance, so two starts never share one L$0.
        LauncherActionCoroutine launcherActionCoroutine = new LauncherActionCoroutine(this.$activity, this.$callback, continuation);
        launcherActionCoroutine.L$0 = scope;
        return launcherActionCoroutine;
    }

    @Override
    public final Object o(Object result) {
        p2.a_2.e(result);
        N2.y_2 scope = (N2.y_2) this.L$0;
        // The scope comes from L$0, which only l sets; calling o on an instance built by the
        // constructor alone would pass a null scope here.
        N2.A_2.r(scope, null, null, new LauncherEventCoroutine(this.$activity, this.$callback, null), 3);
        return p2.x_2.a;
    }
}
