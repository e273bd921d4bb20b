/*
 * Click handler bound to a MainActivity. Kind 0 starts an update check through the activity's
 * view model, and any other kind asks the activity to open a fixed web address.
 */
package app.launcher2;

import com.oblanex.launcher.ui.MainActivity;

import kotlin.Unit;

public final class MainActivityAction implements B2.a_2 {
    public final MainActivity activity;
    public final int kind;

    public MainActivityAction(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                this.activity.getViewModel().checkForUpdates(false);
                return Unit.INSTANCE;
            default:
                // The address is a constant, so every non-zero kind opens the same page.
                MainActivity.openUrl(this.activity, "https://website.example");
                return Unit.INSTANCE;
        }
    }
}
