/*
 * Wraps a menu callback so that a click first clears a boolean flag state and then runs the
 * callback. Kind 0 writes Boolean.FALSE into the state directly, and the other kinds go through
 * ScreenHelpers.setFlag.
 */
package app.launcher2;

import compose.FlagState;

import functions.Callback0;

import kotlincore.UnitValue;

import screens.ScreenHelpers;

public final class MenuItemClickAction implements Callback0 {
    public final int kind;
    public final Callback0 content;
    public final FlagState enabledState;

    public MenuItemClickAction(Callback0 content, FlagState enabledState, int kind) {
        this.kind = kind;
        this.content = content;
        this.enabledState = enabledState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The flag is cleared before content runs, so the callback already sees it false,
                // and anything the callback sets afterwards is not overwritten here.
                this.enabledState.setValue(Boolean.FALSE);
                this.content.invoke();
                return UnitValue.INSTANCE;
            case 1:
                ScreenHelpers.setFlag(this.enabledState, false);
                this.content.invoke();
                return UnitValue.INSTANCE;
            case 2:
                ScreenHelpers.setFlag(this.enabledState, false);
                this.content.invoke();
                return UnitValue.INSTANCE;
            default:
                ScreenHelpers.setFlag(this.enabledState, false);
                this.content.invoke();
                return UnitValue.INSTANCE;
        }
    }
}
