/*
 * The screen's LaunchedEffect block: while the owner is at least STARTED, runs
 * LauncherActionCoroutine, which collects the view model's events for the activity.
 */
package app.launcher2;

import D.z0_2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.RepeatOnLifecycleKt;

import com.oblanex.launcher.ui.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Suspend block that holds the lifecycle owner, the activity and the host state. It runs the event
 * collection only while the owner is at least STARTED.
 */
public final class LauncherLifecycleCoroutine extends v2.i_2 implements B2.e_2 {
    public int label;
    public final LifecycleOwner $owner;
    public final MainActivity $activity;
    public final z0_2 $hostState;

    public LauncherLifecycleCoroutine(LifecycleOwner owner, MainActivity mainActivity, z0_2 hostState, Continuation continuation) {
        super(2, continuation);
        this.$owner = owner;
        this.$activity = mainActivity;
        this.$hostState = hostState;
    }

    @Override // B2.e_2
    public final Object i(Object scope, Object continuation) {
        // Starts a fresh copy from label 0, so each invocation keeps its own label.
        return ((LauncherLifecycleCoroutine) l(scope, (Continuation) continuation)).o(Unit.INSTANCE);
    }

    @Override
    public final Continuation l(Object scope, Continuation continuation) {
        // Copies all three captured values into a new instance bound to the given continuation.
        return new LauncherLifecycleCoroutine(this.$owner, this.$activity, this.$hostState, continuation);
    }

    @Override
    public final Object o(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                kotlin.ResultKt.throwOnFailure(result);
                // Set before suspending, so the resumed call goes to case 1 instead of starting
                // repeatOnLifecycle a second time.
                this.label = 1;
                // repeatOnLifecycle starts the given LauncherActionCoroutine each time the owner
                // reaches STARTED and cancels it when the owner drops below STARTED. It returns
                // only once the lifecycle is destroyed, so this block usually stays suspended
                // here.
                if (RepeatOnLifecycleKt.repeatOnLifecycle(this.$owner, Lifecycle.State.STARTED, new LauncherActionCoroutine(this.$activity, this.$hostState, null), this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // Reached after repeatOnLifecycle finishes. A failure is rethrown, and otherwise
                // the block completes with Unit.
                kotlin.ResultKt.throwOnFailure(result);
                break;
            default:
                // Any label besides 0 and 1 is rejected.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
