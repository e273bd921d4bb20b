/*
 * Builds the launcher's main screen from view model state and wires every user action to a view
 * model method or an activity handler. Id 0 collects viewModel.state into a held value and starts
 * a lifecycle coroutine. It then opens a layout node, passes the current LauncherUiState and nine
 * callbacks to LauncherScreen.content, and adds a message host. Any other id wraps a fresh id-0
 * instance in LauncherTheme.wrap, so the theme encloses the content. Objects are kept between
 * passes through composer.G() and composer.a0(), and are rebuilt only when a key check reports a
 * change or the slot still holds the sentinel G.l_2.a.
 */
package app.launcher2;

import kotlin.Unit;
import D.k0_2;
import D.z0_2;

import G.O0_2;
import G.m0_2;

import com.oblanex.launcher.ui.MainActivity;

import java.util.Arrays;

public final class LauncherScreenContent implements B2.e_2 {
    public final MainActivity $activity;
    /**
     * Chooses the branch in i: 0 builds the screen, and every other value wraps it in the theme.
     */
    public final int $r8$classId;

    public LauncherScreenContent(MainActivity mainActivity, int classId) {
        this.$r8$classId = classId;
        this.$activity = mainActivity;
    }

    @Override // B2.e_2
    public final Object i(Object composerObj, Object changed) {
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.$activity;
        switch (this.$r8$classId) {
            case 0:
                G.p_2 composer = (G.p_2) composerObj;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.x()) {
                    // These four entries (flow, lifecycle, minimum state and context) are the keys
                    // that decide when the effect further down is rebuilt. Their order is fixed by
                    // the indices below.
                    Object[] keys = new Object[4];
                    LauncherViewModel viewModel = mainActivity.getViewModel();
                    androidx.lifecycle.Lifecycle lifecycle = ((androidx.lifecycle.LifecycleOwner) composer.k(l1.f_2.a)).getLifecycle();
                    androidx.lifecycle.Lifecycle.State minState = androidx.lifecycle.Lifecycle.State.STARTED;
                    kotlin.coroutines.EmptyCoroutineContext emptyContext = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
                    kotlinx.coroutines.flow.StateFlow stateFlow = viewModel.getState();
                    keys[0] = stateFlow;
                    // Read on every pass but used only when the state holder is first created
                    // below. Later passes therefore keep the holder's current value instead of
                    // resetting it.
                    Object initialValue = stateFlow.getValue();
                    keys[1] = lifecycle;
                    keys[2] = minState;
                    keys[3] = emptyContext;
                    // Collects the view model state while the lifecycle is at least STARTED.
                    boolean collectorKeysChanged = composer.h(lifecycle) | composer.f(minState) | composer.h(emptyContext) | composer.h(stateFlow);
                    // Rebuilt when composer.h or composer.f reports a change in any of the four
                    // objects, or on the first pass while the slot still holds the sentinel.
                    Object collector = composer.G();
                    G.W_2 empty = G.l_2.a;
                    if (collectorKeysChanged || collector == empty) {
                        collector = new l1.d_2(lifecycle, minState, emptyContext, stateFlow, null);
                        composer.a0(collector);
                    }
                    B2.e_2 collectBlock = (B2.e_2) collector;
                    Object stateHolder = composer.G();
                    // Created only once and with no keys, so the same holder survives changes of
                    // lifecycle or flow. It is handed to O0_2 together with the collector.
                    if (stateHolder == empty) {
                        stateHolder = G.d_2.G(initialValue, G.W_2.i);
                        composer.a0(stateHolder);
                    }
                    G.b0_2 uiState = (G.b0_2) stateHolder;
                    // The copies hold the same four references in the same order, so the loop
                    // below checks each key exactly once with composer.f.
                    Object[] keysCopy = Arrays.copyOf(keys, 4);
                    boolean collectBlockChanged = composer.h(collectBlock);
                    Object producer = composer.G();
                    if (collectBlockChanged || producer == empty) {
                        producer = new O0_2(collectBlock, uiState, null);
                        composer.a0(producer);
                    }
                    B2.e_2 produceBlock = (B2.e_2) producer;
                    kotlin.coroutines.CoroutineContext effectContext = composer.b.h();
                    Object[] effectKeys = Arrays.copyOf(keysCopy, keysCopy.length);
                    boolean effectKeysChanged = false;
                    // Example: if only the lifecycle object changed, one f call returns true and
                    // the OR keeps effectKeysChanged true, so a new G.T_2 replaces the old one.
                    for (Object key : effectKeys) {
                        effectKeysChanged |= composer.f(key);
                    }
                    Object effect = composer.G();
                    if (effectKeysChanged || effect == empty) {
                        effect = new G.T_2(effectContext, produceBlock);
                        composer.a0(effect);
                    }
                    // Every composer.Q with a constant here is followed by a composer.p(false)
                    // after its remembered value. Add or remove them only in pairs.
                    composer.Q(-1323843529);
                    Object hostHolder = composer.G();
                    if (hostHolder == empty) {
                        // A single hostState is made on the first pass and reused afterwards. It
                        // goes to both the lifecycle coroutine and the host call at the end.
                        hostHolder = new z0_2();
                        composer.a0(hostHolder);
                    }
                    z0_2 hostState = (z0_2) hostHolder;
                    composer.p(false);
                    androidx.lifecycle.LifecycleOwner lifecycleOwner = (androidx.lifecycle.LifecycleOwner) composer.k(l1.f_2.a);
                    composer.Q(-1323838009);
                    boolean ownerChanged = composer.h(lifecycleOwner) | composer.h(mainActivity);
                    Object lifecycleTask = composer.G();
                    // Rebuilt when the lifecycle owner or the activity changes, so the coroutine
                    // is given the current ones.
                    if (ownerChanged || lifecycleTask == empty) {
                        lifecycleTask = new LauncherLifecycleCoroutine(lifecycleOwner, mainActivity, hostState, null);
                        composer.a0(lifecycleTask);
                    }
                    B2.e_2 lifecycleBlock = (B2.e_2) lifecycleTask;
                    composer.p(false);
                    G.d_2.d(lifecycleBlock, composer, lifecycleOwner);
                    p0.H_2 measurePolicy = s.p_2.e(S.b_2.d, false);
                    int compositeKey = composer.P;
                    m0_2 locals = composer.m();
                    S.o_2 boxModifier = S.a_2.d(composer, androidx.compose.foundation.layout.a_2.c);
                    r0.j_2.c.getClass();
                    r0.n_2 nodeFactory = r0.i_2.b;
                    // The layout and content calls from here to the final composer.p(true) belong
                    // together. composer.O_3 chooses between composer.l with the node factory and
                    // composer.d0().
                    composer.U();
                    if (composer.O_3) {
                        composer.l(nodeFactory);
                    } else {
                        composer.d0();
                    }
                    G.d_2.N(r0.i_2.e, composer, measurePolicy);
                    G.d_2.N(r0.i_2.d, composer, locals);
                    r0.h_2 setCompositeKey = r0.i_2.f;
                    // The composite key is written when composer.O_3 is true or when the stored
                    // value differs from compositeKey, for example stored 5 against current 7.
                    if (composer.O_3 || !C2.l_2.a(composer.G(), Integer.valueOf(compositeKey))) {
                        A1.a_2.r(compositeKey, composer, compositeKey, setCompositeKey);
                    }
                    G.d_2.N(r0.i_2.c, composer, boxModifier);
                    androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
                    // Reads the held value; the cast requires that the flow emits LauncherUiState.
                    LauncherUiState launcherUiState = (LauncherUiState) uiState.getValue();
                    LauncherViewModel mainActionViewModel = mainActivity.getViewModel();
                    composer.Q(-1635185619);
                    boolean mainActionChanged = composer.h(mainActionViewModel);
                    Object mainActionRef = composer.G();
                    if (mainActionChanged || mainActionRef == empty) {
                        // Each ViewModelReference names one LauncherViewModel method and carries
                        // its own last int, 4 to 9. It is keyed on the view model instance, so a
                        // different view model gets a new reference.
                        mainActionRef = new actions.ViewModelReference(0, mainActionViewModel, LauncherViewModel.class, "onMainAction", "onMainAction()V", 0, 4);
                        composer.a0(mainActionRef);
                    }
                    composer.p(false);
                    B2.a_2 onMainAction = (B2.a_2) ((C2.j_2) mainActionRef);
                    LauncherViewModel cancelViewModel = mainActivity.getViewModel();
                    composer.Q(-1635183696);
                    boolean cancelChanged = composer.h(cancelViewModel);
                    Object cancelRef = composer.G();
                    if (cancelChanged || cancelRef == empty) {
                        cancelRef = new actions.ViewModelReference(0, cancelViewModel, LauncherViewModel.class, "onCancelClicked", "onCancelClicked()V", 0, 5);
                        composer.a0(cancelRef);
                    }
                    composer.p(false);
                    B2.a_2 onCancel = (B2.a_2) ((C2.j_2) cancelRef);
                    composer.Q(-1635181651);
                    boolean activityActionChanged = composer.h(mainActivity);
                    Object activityActionObj = composer.G();
                    if (activityActionChanged || activityActionObj == empty) {
                        // MainActivityAction ids 0 and 1 and ActivityCallback id 4 are keyed on
                        // the activity only.
                        activityActionObj = new MainActivityAction(mainActivity, 0);
                        composer.a0(activityActionObj);
                    }
                    B2.a_2 activityAction = (B2.a_2) activityActionObj;
                    composer.p(false);
                    LauncherViewModel resetViewModel = mainActivity.getViewModel();
                    composer.Q(-1635179629);
                    boolean resetChanged = composer.h(resetViewModel);
                    Object resetRef = composer.G();
                    if (resetChanged || resetRef == empty) {
                        resetRef = new actions.ViewModelReference(0, resetViewModel, LauncherViewModel.class, "onResetGameClicked", "onResetGameClicked()V", 0, 6);
                        composer.a0(resetRef);
                    }
                    composer.p(false);
                    B2.a_2 onResetGame = (B2.a_2) ((C2.j_2) resetRef);
                    composer.Q(-1635177454);
                    boolean activityCallbackChanged = composer.h(mainActivity);
                    Object activityCallbackObj = composer.G();
                    if (activityCallbackChanged || activityCallbackObj == empty) {
                        activityCallbackObj = new callbacks.ActivityCallback(4, mainActivity);
                        composer.a0(activityCallbackObj);
                    }
                    // Cast to B2.c_2, unlike the B2.a_2 actions. LauncherScreen.content takes it
                    // in the sixth callback position.
                    B2.c_2 activityCallback = (B2.c_2) activityCallbackObj;
                    composer.p(false);
                    composer.Q(-1635175310);
                    boolean secondActionChanged = composer.h(mainActivity);
                    Object secondActionObj = composer.G();
                    if (secondActionChanged || secondActionObj == empty) {
                        secondActionObj = new MainActivityAction(mainActivity, 1);
                        composer.a0(secondActionObj);
                    }
                    B2.a_2 secondActivityAction = (B2.a_2) secondActionObj;
                    composer.p(false);
                    LauncherViewModel updateViewModel = mainActivity.getViewModel();
                    composer.Q(-1635172975);
                    boolean updateChanged = composer.h(updateViewModel);
                    Object updateRef = composer.G();
                    if (updateChanged || updateRef == empty) {
                        updateRef = new actions.ViewModelReference(0, updateViewModel, LauncherViewModel.class, "onUpdateLauncher", "onUpdateLauncher()V", 0, 7);
                        composer.a0(updateRef);
                    }
                    composer.p(false);
                    B2.a_2 onUpdateLauncher = (B2.a_2) ((C2.j_2) updateRef);
                    LauncherViewModel confirmViewModel = mainActivity.getViewModel();
                    composer.Q(-1635170539);
                    boolean confirmChanged = composer.h(confirmViewModel);
                    Object confirmRef = composer.G();
                    if (confirmChanged || confirmRef == empty) {
                        confirmRef = new actions.ViewModelReference(0, confirmViewModel, LauncherViewModel.class, "onReinstallConfirmed", "onReinstallConfirmed()V", 0, 8);
                        composer.a0(confirmRef);
                    }
                    composer.p(false);
                    B2.a_2 onReinstallConfirmed = (B2.a_2) ((C2.j_2) confirmRef);
                    LauncherViewModel dismissViewModel = mainActivity.getViewModel();
                    composer.Q(-1635167979);
                    boolean dismissChanged = composer.h(dismissViewModel);
                    Object dismissRef = composer.G();
                    if (dismissChanged || dismissRef == empty) {
                        dismissRef = new actions.ViewModelReference(0, dismissViewModel, LauncherViewModel.class, "onReinstallDismissed", "onReinstallDismissed()V", 0, 9);
                        composer.a0(dismissRef);
                    }
                    composer.p(false);
                    // Arguments are positional and most callbacks share B2.a_2. Swapping two of
                    // them still compiles but sends a click to the wrong handler.
                    screen.LauncherScreen.content(launcherUiState, onMainAction, onCancel, activityAction, onResetGame, activityCallback, secondActivityAction, onUpdateLauncher, onReinstallConfirmed, (B2.a_2) ((C2.j_2) dismissRef), composer, 0);
                    // Message host placed over the screen content.
                    S.o_2 hostModifier = S.a_2.b(boxScope.a(S.b_2.e), new s.d0_2(3, 0));
                    // Receives the hostState remembered above and
                    // ComposableLambdaHolder.dialogLambda as content. It runs after the screen
                    // content, inside the same node.
                    k0_2.e(hostState, androidx.compose.foundation.layout.a_2.n(hostModifier, 16, 80, 16, 0.0f, 8), ComposableLambdaHolder.dialogLambda, composer, 390);
                    // Matches the composer.U() that opened the node, so it must stay the last call
                    // in this branch.
                    composer.p(true);
                } else {
                    composer.L();
                }
                return unit;
            default:
                G.p_2 composer2 = (G.p_2) composerObj;
                if ((((Number) changed).intValue() & 3) != 2 || !composer2.x()) {
                    // The id-0 instance is wrapped by O.f_2.b with a fixed int and the composer
                    // before reaching LauncherTheme.wrap. Reached this way, id 0 runs inside the
                    // theme.
                    theme.LauncherTheme.wrap(O.f_2.b(-1002155909, new LauncherScreenContent(mainActivity, 0), composer2), composer2, 6);
                } else {
                    composer2.L();
                }
                return unit;
        }
    }
}
