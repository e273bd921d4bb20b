/*
 * One command of a vector path: its kind and whether it draws a cubic or a quadratic curve.
 */
package app.path;

public abstract class PathCommand {
    public final int kind;
    public final boolean isCurve;
    public final boolean isQuad;

    protected PathCommand(int kind, boolean isCurve, boolean isQuad) {
        this.kind = kind;
        this.isCurve = isCurve;
        this.isQuad = isQuad;
    }
}
