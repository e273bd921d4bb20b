/* Bound references to the view model's screen handlers (vm::onMainAction …); id picks the handler. */
package actions;

import kotlin.Unit;
import app.launcher2.LauncherViewModel;

/**
 * Each instance is bound to one LauncherViewModel receiver, and its id picks which of that view
 * model's handlers a() calls.
 */
public final class ViewModelReference extends C2.j_2 implements B2.a_2 {
    public final int id;

    public ViewModelReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int id) {
        super(arity, receiver, owner, name, signature, flags);
        this.id = id;
    }

    @Override // B2.a_2
    public final Object a() {
        // The cast assumes the bound receiver is a LauncherViewModel. Any other receiver throws
        // ClassCastException.
        LauncherViewModel viewModel = (LauncherViewModel) getBoundReceiver();
        switch (this.id) {
            case 4:
                viewModel.onMainAction();
                break;
            case 5:
                viewModel.onCancelClicked();
                break;
            case 6:
                viewModel.onResetGameClicked();
                break;
            case 7:
                viewModel.onUpdateLauncher();
                break;
            case 8:
                viewModel.onReinstallConfirmed();
                break;
            // Ids 4 to 8 each name a handler. Every other id, including the 9 given to the dismiss
            // reference, ends up here.
            default:
                viewModel.onReinstallDismissed();
                break;
        }
        // The handlers' own results are not passed on, so a() always returns Unit.
        return Unit.INSTANCE;
    }
}
