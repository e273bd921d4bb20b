/* Stand-in for Compose ui (no renderer): the default path fill type. */
package app.path;

public final class G_2 {
    public static final int a = 0;

    private G_2() {
    }
}
