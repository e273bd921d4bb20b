/* Stand-in for Compose foundation (no renderer): LazyListScope; O adds one item, d.a adds count items. */
package t;

import java.util.ArrayList;

public final class g_2 {
    public final Intervals d = new Intervals();

    public static final class Intervals {
        public final ArrayList<f_2> intervals = new ArrayList<>();

        public void a(int count, f_2 interval) {
            interval.count = count;
            intervals.add(interval);
        }
    }

    /** item { content } */
    public static void O(g_2 scope, O.a_2 content) {
        f_2 interval = new f_2(null, null, content);
        interval.single = true;
        scope.d.a(1, interval);
    }
}
