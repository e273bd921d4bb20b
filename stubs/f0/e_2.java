/* Stand-in for Compose ui (no renderer): ImageVector.Builder; k tells it was built, i holds the groups. */
package f0;

import java.util.ArrayList;

public final class e_2 {
    public boolean k;
    public final ArrayList i = new ArrayList();
    private final String name;

    public e_2(String name, float width, float height, float viewportWidth, float viewportHeight, long tint, int blendMode, boolean autoMirror, int defaults) {
        this.name = name;
        i.add(new d_2());
    }

    public f_2 a() {
        k = true;
        return new f_2(name, ((d_2) i.get(0)).j);
    }
}
