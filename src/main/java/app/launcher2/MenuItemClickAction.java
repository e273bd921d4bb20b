/*
 * Wraps a menu callback so that a click first clears a boolean flag state and then runs the
 * callback. Kind 0 writes Boolean.FALSE into the state directly, and the other kinds go through
 * ScreenHelpers.setFlag.
 */
package app.launcher2;

import compose.FlagState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import screens.ScreenHelpers;

public final class MenuItemClickAction implements Function0 {
    public final int kind;
    public final Function0 content;
    public final FlagState enabledState;

    public MenuItemClickAction(Function0 content, FlagState enabledState, int kind) {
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
                return Unit.INSTANCE;
            case 1:
                ScreenHelpers.setFlag(this.enabledState, false);
                this.content.invoke();
                return Unit.INSTANCE;
            case 2:
                ScreenHelpers.setFlag(this.enabledState, false);
                this.content.invoke();
                return Unit.INSTANCE;
            default:
                ScreenHelpers.setFlag(this.enabledState, false);
                this.content.invoke();
                return Unit.INSTANCE;
        }
    }
}
