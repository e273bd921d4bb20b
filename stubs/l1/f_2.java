/* Stand-in for lifecycle-runtime-compose: LocalLifecycleOwner; the content entry provides the activity. */
package l1;

public final class f_2 {
    public static final G.T0_2 a = new G.T0_2(() -> {
        throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
    });

    private f_2() {
    }
}
