/* Stand-in for Compose (no renderer): holds the empty-slot sentinel (Composer.Empty). */
package G;

public final class l_2 {
    public static final W_2 a = new W_2();

    private l_2() {
    }
}
