/* Stand-in for Compose (no renderer): the merged static helpers (updateChangedFlags, mutableStateOf, Updater.set, LaunchedEffect). */
package G;

public final class d_2 {
    private d_2() {
    }

    /** updateChangedFlags */
    public static int Q(int flags) {
        return flags;
    }

    /** mutableStateOf */
    public static b0_2 G(Object initial, W_2 policy) {
        return new compose.FlagState(initial);
    }

    /** Updater.set: the stand-in keeps no node properties. */
    public static void N(Object setter, p_2 composer, Object value) {
    }

    /** LaunchedEffect(key, block) */
    public static void d(B2.e_2 block, p_2 composer, Object key) {
        boolean changed = composer.f(key);
        Object effect = composer.G();
        if (changed || effect == l_2.a) {
            composer.a0(new T_2(composer.b.h(), block));
        }
    }
}
