/* Stand-in for Compose material3 (no renderer): DropdownMenuItem; bit 5 of the defaults means enabled. */
package material;

public final class MenuItems {
    private MenuItems() {
    }

    public static void item(lambdas.ComposableBlock text, kotlin.jvm.functions.Function0<?> onClick, S.o_2 modifier, Object leadingIcon,
            Object trailingIcon, boolean enabled, Object colors, Object padding, Object interactionSource, compose.UiComposer composer,
            int changed, int defaults) {
        Widgets.button("MenuItem", onClick, (defaults & 32) != 0 || enabled, text, (G.p_2) composer);
    }
}
