/* The coroutine LauncherActionCoroutine launches: hands every view-model event to the activity (collectLauncherEvents). */
package app.launcher2;

import D.z0_2;

import com.oblanex.launcher.ui.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Suspend block that holds the activity and the host state. When run, it calls
 * collectLauncherEvents once and completes with Unit after that call returns.
 */
public final class LauncherEventCoroutine extends v2.i_2 implements B2.e_2 {
    public int label;
    public final MainActivity $activity;
    public final z0_2 $hostState;

    public LauncherEventCoroutine(MainActivity mainActivity, z0_2 hostState, Continuation continuation) {
        super(2, continuation);
        this.$activity = mainActivity;
        this.$hostState = hostState;
    }

    @Override // B2.e_2
    public final Object i(Object scope, Object continuation) {
        // Builds a fresh copy through l and starts it at label 0, so each call runs its own state
        // machine.
        return ((LauncherEventCoroutine) l(scope, (Continuation) continuation)).o(Unit.INSTANCE);
    }

    @Override
    public final Continuation l(Object scope, Continuation continuation) {
        // The scope is ignored. Only the two captured values and the new continuation go into the
        // copy.
        return new LauncherEventCoroutine(this.$activity, this.$hostState, continuation);
    }

    @Override
    public final Object o(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                kotlin.ResultKt.throwOnFailure(result);
                // Set before the call, so that a suspended collectLauncherEvents resumes this
                // method in case 1.
                this.label = 1;
                if (StartClientActionKt.collectLauncherEvents(this.$activity, this.$hostState, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // Any failure from the collection is rethrown here. Otherwise the block completes.
                kotlin.ResultKt.throwOnFailure(result);
                break;
            default:
                // Only labels 0 and 1 are valid for this block.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
