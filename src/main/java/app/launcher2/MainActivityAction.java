/*
 * Click handler bound to a MainActivity. Kind 0 hides the dialog through the activity's view
 * model, and any other kind asks the activity to open a fixed web address.
 */
package app.launcher2;

import com.oblanex.launcher.ui.MainActivity;

import functions.Callback0;

import kotlincore.UnitValue;

public final class MainActivityAction implements Callback0 {
    public final MainActivity activity;
    public final int kind;

    public MainActivityAction(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int requestCode = MainActivity.requestCode;
                this.activity.getViewModel().setDialogVisible(false);
                return UnitValue.INSTANCE;
            default:
                // The address is a constant, so every non-zero kind opens the same page.
                MainActivity.openUrl(this.activity, "https://website.example");
                return UnitValue.INSTANCE;
        }
    }
}
