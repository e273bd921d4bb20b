/*
 * Stand-in for Compose (no renderer): ComposableLambdaImpl. Invoked with 2, 3 or 4 arguments (the
 * composer and changed flags last), it runs its block inside a group with its key.
 */
package O;

public final class a_2 implements B2.e_2, B2.f_2, B2.g_2, lambdas.ComposableBlock {
    public final int key;
    public final Object block;
    public final boolean tracked;

    public a_2(int key, Object block, boolean tracked) {
        this.key = key;
        this.block = block;
        this.tracked = tracked;
    }

    @Override
    public Object i(Object composer, Object changed) {
        G.p_2 c = (G.p_2) composer;
        c.Q(key);
        Object result = ((kotlin.jvm.functions.Function2) block).invoke(c, changed);
        c.p(false);
        return result;
    }

    @Override
    public Object h(Object p1, Object composer, Object changed) {
        G.p_2 c = (G.p_2) composer;
        c.Q(key);
        Object result = ((kotlin.jvm.functions.Function3) block).invoke(p1, c, changed);
        c.p(false);
        return result;
    }

    @Override
    public Object g(Object p1, Object p2, Object composer, Object changed) {
        G.p_2 c = (G.p_2) composer;
        c.Q(key);
        Object result = ((kotlin.jvm.functions.Function4) block).invoke(p1, p2, c, changed);
        c.p(false);
        return result;
    }
}
