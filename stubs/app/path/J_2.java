/* Stand-in for Compose ui (no renderer): VectorPath, a path of the icon with its fill. */
package app.path;

public final class J_2 {
    public final String name;
    public final java.util.List nodes;
    public final Z.O_2 fill;

    public J_2(String name, java.util.List nodes, int fillType, Z.O_2 fill, float fillAlpha, Object stroke, float strokeAlpha, float strokeWidth,
            int cap, int join, float miter, float trimStart, float trimEnd, float trimOffset) {
        this.name = name;
        this.nodes = nodes;
        this.fill = fill;
    }
}
