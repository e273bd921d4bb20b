/* Stand-in for Compose ui (no renderer): PathBuilder; d holds the nodes, d(...) adds a relative reflective curve. */
package G;

import java.util.ArrayList;

public final class R0_2 {
    public final ArrayList d = new ArrayList();

    public R0_2(int defaults) {
    }

    public void d(float dx1, float dy1, float dx2, float dy2) {
        d.add(new app.path.RelativeReflectiveCurveTo(dx1, dy1, dx2, dy2));
    }
}
