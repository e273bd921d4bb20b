/* Stand-in for Compose ui (no renderer): PathNode.RelativeCurveTo. */
package f0;

public final class s_2 {
    public final float[] points;

    public s_2(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
        this.points = new float[]{dx1, dy1, dx2, dy2, dx3, dy3};
    }
}
