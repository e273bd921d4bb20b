/*
 * When invoked, writes a fixed boolean into a G.b0_2, with kind choosing the path. Kind 0 calls
 * HubComposables.setFlag with true, while kind 1 and any unlisted kind call it with false. Kind 3
 * sets the value to TRUE directly, and kinds 2 and 4 set it to FALSE. HubItemContent uses kind 3
 * as its show action.
 */
package app.launcher2;

import kotlin.Unit;
import app.ui.HubComposables;

public final class FlagSetter implements B2.a_2 {
    public final int kind;
    public final G.b0_2 state;

    public FlagSetter(G.b0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // B2.a_2
    public final Object a() {
        switch (this.kind) {
            case 0:
                HubComposables.setFlag(this.state, true);
                return Unit.INSTANCE;
            case 1:
                HubComposables.setFlag(this.state, false);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                HubComposables.setFlag(this.state, false);
                return Unit.INSTANCE;
        }
    }
}
