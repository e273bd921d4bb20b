/* Stand-in for Compose ui-text (no renderer): FontFamily, named after its font file. */
package D0;

public final class s_2 {
    public final String name;

    public s_2(String name) {
        this.name = name;
    }
}
