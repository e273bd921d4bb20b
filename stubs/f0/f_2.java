/* Stand-in for Compose ui (no renderer): ImageVector, known by its name. */
package f0;

public final class f_2 {
    public final String name;
    public final java.util.List root;

    public f_2(String name, java.util.List root) {
        this.name = name;
        this.root = root;
    }
}
