/*
 * Draws one list row by index, with the kind of row chosen by mode. Mode 0 draws a HubEvent card
 * showing its title, the label "termina em" and a countdown to endsAtMillis. Any other mode draws
 * HubComposables.NewsRow for a NewsItem. items is the list the index points into. In mode 0,
 * action is a g0_2 whose h() gives the value used as now; in other modes it is the NewsItem
 * callback. HubLazyListBuilder uses mode 1 with the news entries after the fourth.
 */
package app.launcher2;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import D.N0_2;
import D.O0_2;
import D.P0_2;

import G.T0_2;
import G.g0_2;
import G.m0_2;

import androidx.compose.foundation.BorderModifierNodeElement;

import app.format.Formats;
import app.theme.LauncherColors;
import app.theme.LauncherFonts;
import app.ui.HubComposables;

import com.oblanex.launcher.hub.HubEvent;
import com.oblanex.launcher.hub.NewsItem;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class CountdownRowContent extends Lambda<Object> implements B2.g_2 {
    public final int mode;
    public final List items;
    public final Object action;

    public CountdownRowContent(List list, Object action, int mode) {
        super(4);
        this.mode = mode;
        this.items = list;
        this.action = action;
    }

    @Override // B2.g_2
    public final Object g(Object scope, Object indexArg, Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        List list = this.items;
        Object obj = this.action;
        switch (this.mode) {
            case 0: {
                t.c_2 itemScope = (t.c_2) scope;
                int index = ((Number) indexArg).intValue();
                G.p_2 composer = (G.p_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Only when the caller left these bits at zero: bit 4 is set if
                // composer.f(itemScope) is true and bit 2 otherwise, and bit 32 or 16 is set the
                // same way from composer.d(index).
                if ((changed & 6) == 0) {
                    changed |= !composer.f(itemScope) ? 2 : 4;
                }
                if ((changed & 48) == 0) {
                    changed |= composer.d(index) ? 32 : 16;
                }
                // The mask 147 keeps bits 1, 2, 16 and 128. A result of 146 means bit 1 is clear
                // and the other three are set; then, if composer.x() is true, composer.L() runs
                // and nothing is drawn for this row.
                if ((changed & 147) == 146 && composer.x()) {
                    composer.L();
                } else {
                    HubEvent hubEvent = (HubEvent) list.get(index);
                    composer.Q(-1257569104);
                    S.l_2 baseModifier = S.l_2.a;
                    S.o_2 sized = androidx.compose.foundation.layout.a_2.t(baseModifier, 180);
                    float cornerRadius = 12;
                    S.o_2 withBackground = androidx.compose.foundation.a_2.b(A1.G_2.s(sized, x.e_2.a(cornerRadius)), LauncherColors.cardBackground, Z.p_2.a);
                    long borderColor = LauncherColors.cardBorder;
                    x.d_2 borderShape = x.e_2.a(cornerRadius);
                    Z.O_2 borderBrush = new Z.O_2(borderColor);
                    S.o_2 cardModifier = androidx.compose.foundation.layout.a_2.j(withBackground.f(new BorderModifierNodeElement(1, borderBrush,
                            borderShape)), 14);
                    s.f_2 arrangement = s.k_2.a;
                    s.x_2 columnPolicy = s.v_2.a(composer);
                    int compositeKey = composer.P;
                    m0_2 localMap = composer.m();
                    S.o_2 materialized = S.a_2.d(composer, cardModifier);
                    r0.j_2.c.getClass();
                    r0.n_2 nodeFactory = r0.i_2.b;
                    composer.U();
                    if (composer.O_3) {
                        composer.l(nodeFactory);
                    } else {
                        composer.d0();
                    }
                    G.d_2.N(r0.i_2.e, composer, columnPolicy);
                    G.d_2.N(r0.i_2.d, composer, localMap);
                    r0.h_2 setCompositeKey = r0.i_2.f;
                    if (composer.O_3 || !C2.l_2.a(composer.G(), compositeKey)) {
                        A1.a_2.r(compositeKey, composer, compositeKey, setCompositeKey);
                    }
                    G.d_2.N(r0.i_2.c, composer, materialized);
                    String title = hubEvent.name;
                    T0_2 typographyLocal = P0_2.a;
                    z0.B titleStyle = ((O0_2) composer.k(typographyLocal)).h;
                    N0_2.b(title, null, LauncherColors.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null, titleStyle,
                            composer, 0, 3120, 55290);
                    a.a_2.E(composer, androidx.compose.foundation.layout.a_2.g(baseModifier, 8));
                    z0.B labelStyle = ((O0_2) composer.k(typographyLocal)).l;
                    N0_2.b("termina em", null, LauncherColors.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, labelStyle, composer, 6, 0, 65530);
                    long now = ((g0_2) obj).h();
                    // A zero or negative remainder means the end time has passed, so the text
                    // becomes "acabou" instead of a countdown.
                    long remaining = hubEvent.endsAtMillis - now;
                    Locale locale = Formats.locale;
                    String countdown;
                    if (remaining <= 0L) {
                        countdown = "acabou";
                    } else {
                        // Milliseconds are truncated to whole minutes first, so 59,999 ms shows as
                        // 0min. Example: 90,061,000 ms gives 1501 minutes, which is 1 day, 25 % 24
                        // = 1 hour and 1 minute, and prints 1d 01h.
                        long totalMinutes = remaining / 60000;
                        long days = totalMinutes / 1440;
                        long hours = totalMinutes / 60 % 24;
                        long minutes = totalMinutes % 60;
                        // Each form drops the smallest unit once a larger one is present and pads
                        // the second unit to two digits. For example, 5,400,000 ms is 90 minutes
                        // and prints 1h 30min, while 3,000,000 ms prints 50min.
                        countdown = days > 0L
                                ? String.format(days + "d %02dh", Arrays.copyOf(new Object[]{Long.valueOf(hours)}, 1))
                                : hours > 0L
                                ? String.format(hours + "h %02dmin", Arrays.copyOf(new Object[]{Long.valueOf(minutes)}, 1))
                                : minutes + "min";
                    }
                    D0.s_2 fontFamily = LauncherFonts.display;
                    long fontSize = m3.d_2.v(22);
                    N0_2.b(countdown, null, LauncherColors.accent, fontSize, null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 3072, 0, 130994);
                    composer.p(true);
                    composer.p(false);
                }
                return unit;
            }
            default: {
                t.c_2 itemScope = (t.c_2) scope;
                int index = ((Number) indexArg).intValue();
                G.p_2 composer = (G.p_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 6) == 0) {
                    changed |= !composer.f(itemScope) ? 2 : 4;
                }
                if ((changed & 48) == 0) {
                    changed |= composer.d(index) ? 32 : 16;
                }
                if ((changed & 147) == 146 && composer.x()) {
                    composer.L();
                } else {
                    // In this branch action must be the B2.c_2 callback; NewsRow receives it with
                    // the constant flags 8, so this branch adds only the skip check around it.
                    NewsItem newsItem = (NewsItem) list.get(index);
                    composer.Q(-527308708);
                    HubComposables.NewsRow(newsItem, (B2.c_2) obj, composer, 8);
                    composer.p(false);
                }
                return unit;
            }
        }
    }
}
