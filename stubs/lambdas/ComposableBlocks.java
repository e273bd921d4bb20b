/* Stand-in for Compose (no renderer): rememberComposableLambda under its invented name, the same call as O.f_2.b. */
package lambdas;

public final class ComposableBlocks {
    private ComposableBlocks() {
    }

    public static ComposableBlock remember(int key, Object block, compose.UiComposer composer) {
        return O.f_2.b(key, block, (G.p_2) composer);
    }
}
