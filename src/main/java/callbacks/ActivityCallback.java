/* Activity-bound callbacks of the screen; id 4 is a news item tap, which opens the site. */
package callbacks;

import kotlin.Unit;
import com.oblanex.launcher.ui.MainActivity;

public final class ActivityCallback implements B2.c_2 {
    public final int id;
    public final MainActivity activity;

    public ActivityCallback(int id, MainActivity activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override // B2.c_2
    public final Object k(Object newsItem) {
        MainActivity.openUrl(this.activity, "https://website.example");
        return Unit.INSTANCE;
    }
}
