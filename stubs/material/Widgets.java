/*
 * Stand-in for Compose foundation/material3 (no renderer): the layouts and controls the app's own
 * composables call (Column, Row, LazyColumn/LazyRow, HorizontalPager, buttons, AlertDialog,
 * DropdownMenu, progress). Each adds a node, with its click action where it has one, and composes
 * its content inside it; lists and pagers compose every item.
 */
package material;

import compose.UiNode;

public final class Widgets {
    private Widgets() {
    }

    /** Opens a plain layout node (Column, Row, Box, Card…); close it with end. */
    public static void begin(String kind, G.p_2 composer) {
        composer.openNode(kind.hashCode(), new UiNode(kind, null, null, true));
    }

    public static void end(G.p_2 composer) {
        composer.p(true);
    }

    /** A clickable node around content given as a composable lambda (composer, changed). */
    public static void button(String kind, kotlin.jvm.functions.Function0<?> onClick, boolean enabled, Object content, G.p_2 composer) {
        composer.openNode(kind.hashCode(), new UiNode(kind, null, onClick, enabled));
        content(content, composer);
        composer.p(true);
    }

    /** Composes content given as () or RowScope.() composable lambda. */
    public static void content(Object content, G.p_2 composer) {
        Object block = content instanceof O.a_2 ? ((O.a_2) content).block : content;
        if (block instanceof kotlin.jvm.functions.Function3 && !(block instanceof kotlin.jvm.functions.Function2)) {
            ((kotlin.jvm.functions.Function3) content).invoke(null, composer, 0);
        } else {
            ((kotlin.jvm.functions.Function2) content).invoke(composer, 0);
        }
    }

    /** LazyColumn or LazyRow: runs the builder on a list scope, then composes every item. */
    public static void lazyList(String kind, B2.c_2 builder, G.p_2 composer) {
        t.g_2 scope = new t.g_2();
        builder.k(scope);
        begin(kind, composer);
        t.c_2 itemScope = new t.c_2();
        for (int n = 0; n < scope.d.intervals.size(); n++) {
            t.f_2 interval = scope.d.intervals.get(n);
            for (int index = 0; index < interval.count; index++) {
                composer.Q(n);
                if (interval.single) {
                    interval.item.h(itemScope, composer, 0);
                } else {
                    interval.item.g(itemScope, index, composer, 0);
                }
                composer.p(false);
            }
        }
        end(composer);
    }

    /** HorizontalPager: composes every page. */
    public static void pager(int count, B2.g_2 page, G.p_2 composer) {
        begin("Pager", composer);
        v.x_2 scope = new v.x_2();
        for (int index = 0; index < count; index++) {
            composer.Q(index);
            page.g(scope, index, composer, 0);
            composer.p(false);
        }
        end(composer);
    }

    /** AlertDialog with title, text and the confirm and dismiss buttons, each a composable lambda. */
    public static void alertDialog(kotlin.jvm.functions.Function0<?> onDismissRequest, Object confirmButton, Object dismissButton, Object title,
            Object text, G.p_2 composer) {
        begin("Dialog", composer);
        for (Object part : new Object[]{title, text, confirmButton, dismissButton}) {
            content(part, composer);
        }
        end(composer);
    }

    /** DropdownMenu: its items (content with a column scope) are shown only while expanded. */
    public static void dropdownMenu(boolean expanded, Object content, G.p_2 composer) {
        composer.Q(-1209416047);
        if (expanded) {
            begin("Menu", composer);
            ((kotlin.jvm.functions.Function3) content).invoke(null, composer, 0);
            end(composer);
        }
        composer.p(false);
    }

    /** LinearProgressIndicator: the fraction as a percentage, or indeterminate. */
    public static void progress(Float fraction, G.p_2 composer) {
        composer.emit(new UiNode("Progress", fraction == null ? "…" : Math.round(fraction * 100) + "%", null, true));
    }

    /** Image loaded from an address (the stand-in shows the address). */
    public static void image(String url, G.p_2 composer) {
        composer.emit(new UiNode("Image", url, null, true));
    }
}
