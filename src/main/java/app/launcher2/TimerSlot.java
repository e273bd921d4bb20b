/*
 * Renders HubComposables.TimerLabel from a label, a text and a time in milliseconds, passing the
 * stored flags ORed with 1 through G.d_2.Q. changedArg must be an Integer, but its value is
 * ignored.
 */
package app.launcher2;

import kotlin.Unit;
import app.ui.HubComposables;

public final class TimerSlot implements B2.e_2 {
    public final String label;
    public final String text;
    public final long timeMillis;
    public final int changedFlags;

    public TimerSlot(String label, String text, long timeMillis, int changedFlags) {
        this.label = label;
        this.text = text;
        this.timeMillis = timeMillis;
        this.changedFlags = changedFlags;
    }

    @Override // B2.e_2
    public final Object i(Object composerArg, Object changedArg) {
        G.p_2 composer = (G.p_2) composerArg;
        ((Integer) changedArg).intValue();
        HubComposables.TimerLabel(this.label, this.text, this.timeMillis, composer, G.d_2.Q(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
