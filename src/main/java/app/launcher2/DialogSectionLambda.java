/*
 * Supplies two pieces of a dialog from one captured object, whose type depends on the id. Id 0
 * casts it to w0_2 and hands the text in its field a.a to N0_2.b. Any other id casts it to G.b0_2,
 * keeps a FlagSetter over it, and passes that handler with ComposableLambdaCache.dismissLambda to
 * k0_2.f.
 */
package app.launcher2;

import kotlin.Unit;
import D.N0_2;
import D.k0_2;
import D.w0_2;

public final class DialogSectionLambda implements B2.e_2 {
    public final int $r8$classId;
    /**
     * Must be a w0_2 for id 0 and a G.b0_2 for any other id, or the cast in i throws
     * ClassCastException.
     */
    public final Object $this_AlertDialog;

    public DialogSectionLambda(int classId, Object captured) {
        this.$r8$classId = classId;
        this.$this_AlertDialog = captured;
    }

    @Override // B2.e_2
    public final Object i(Object composerObj, Object changed) {
        switch (this.$r8$classId) {
            case 0:
                G.p_2 composer = (G.p_2) composerObj;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.x()) {
                    N0_2.b(((w0_2) this.$this_AlertDialog).a.a, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.L();
                }
                return Unit.INSTANCE;
            default:
                G.p_2 composer2 = (G.p_2) composerObj;
                if ((((Number) changed).intValue() & 3) != 2 || !composer2.x()) {
                    composer2.Q(-410949745);
                    Object onClick = composer2.G();
                    // The FlagSetter with id 4 is created only while the slot holds the sentinel,
                    // and it is reused after that.
                    if (onClick == G.l_2.a) {
                        onClick = new FlagSetter((G.b0_2) this.$this_AlertDialog, 4);
                        composer2.a0(onClick);
                    }
                    composer2.p(false);
                    k0_2.f((B2.a_2) onClick, null, false, null, null, null, null, null, ComposableLambdaCache.dismissLambda, composer2, 805306374, 510);
                } else {
                    composer2.L();
                }
                return Unit.INSTANCE;
        }
    }
}
