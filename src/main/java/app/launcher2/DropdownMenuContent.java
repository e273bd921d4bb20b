/*
 * Fills an expanded dropdown menu with its items: an open item, a second item, an extra item when
 * showExtra is true, and a last item. Each of the first three gets a MenuItemClickAction that
 * clears expandedState before running its section callback. Each of these handlers is remembered
 * in its own composer group so it survives recompositions. The last item's handler is a FlagSetter
 * on the same state, and all item texts come from ComposableLambdaCache.
 */
package app.launcher2;

import compose.EmptyMarker;
import compose.FlagState;
import compose.Slots;
import compose.UiComposer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import lambdas.ComposableBlock;

import material.MenuItems;

public final class DropdownMenuContent implements Function3 {
    public final Function0 extraSection;
    public final FlagState expandedState;
    public final Function0 openSection;
    public final Function0 secondSection;
    public final boolean showExtra;

    public DropdownMenuContent(Function0 openSection, Function0 secondSection, boolean showExtra, Function0 extraSection, FlagState expandedState) {
        this.openSection = openSection;
        this.secondSection = secondSection;
        this.showExtra = showExtra;
        this.extraSection = extraSection;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body is skipped only when the changed flags masked with 17 equal 16 and the composer
        // is skipping. Otherwise every item is emitted again.
        if ((changed & 17) == 16 && composer.isSkipping()) {
            composer.skipGroup();
        } else {
            ComposableBlock openText = ComposableLambdaCache.openItemText;
            composer.startGroup(-1411307424);
            boolean openChanged = composer.changed(this.openSection);
            Function0 openAction = this.openSection;
            Object openRemembered = composer.rememberedValue();
            // The same EMPTY marker is reused for every slot check below. It marks a slot that has
            // never been written.
            EmptyMarker empty = Slots.EMPTY;
            // The handler is rebuilt when openSection differs or the slot is empty, so it never
            // calls a callback left over from an earlier composition.
            if (openChanged || openRemembered == empty) {
                openRemembered = new MenuItemClickAction(openAction, this.expandedState, 1);
                composer.updateRememberedValue(openRemembered);
            }
            Function0 openClick = (Function0) openRemembered;
            composer.endGroup(false);
            MenuItems.item(openText, openClick, null, null, null, false, null, null, null, composer, 6, 508);
            ComposableBlock secondText = ComposableLambdaCache.secondItemText;
            composer.startGroup(-1411303999);
            boolean secondChanged = composer.changed(this.secondSection);
            Function0 secondAction = this.secondSection;
            Object secondRemembered = composer.rememberedValue();
            if (secondChanged || secondRemembered == empty) {
                secondRemembered = new MenuItemClickAction(secondAction, this.expandedState, 2);
                composer.updateRememberedValue(secondRemembered);
            }
            Function0 secondClick = (Function0) secondRemembered;
            composer.endGroup(false);
            MenuItems.item(secondText, secondClick, null, null, null, false, null, null, null, composer, 6, 508);
            // The extra item sits inside its own group. Toggling showExtra therefore adds or
            // removes only that group and leaves the groups of the last item in the same position.
            composer.startGroup(-1411302357);
            if (this.showExtra) {
                ComposableBlock extraText = ComposableLambdaCache.extraItemText;
                composer.startGroup(-1411299134);
                boolean extraChanged = composer.changed(this.extraSection);
                Function0 extraAction = this.extraSection;
                Object extraRemembered = composer.rememberedValue();
                if (extraChanged || extraRemembered == empty) {
                    extraRemembered = new MenuItemClickAction(extraAction, this.expandedState, 3);
                    composer.updateRememberedValue(extraRemembered);
                }
                Function0 extraClick = (Function0) extraRemembered;
                composer.endGroup(false);
                MenuItems.item(extraText, extraClick, null, null, null, false, null, null, null, composer, 6, 508);
            }
            composer.endGroup(false);
            ComposableBlock lastText = ComposableLambdaCache.lastItemText;
            composer.startGroup(-1411291277);
            Object lastRemembered = composer.rememberedValue();
            // The last handler has no key and is created only when the slot is empty. It is built
            // once and then reused for as long as this group stays in the composition.
            if (lastRemembered == empty) {
                lastRemembered = new FlagSetter(this.expandedState, 5);
                composer.updateRememberedValue(lastRemembered);
            }
            Function0 lastClick = (Function0) lastRemembered;
            composer.endGroup(false);
            MenuItems.item(lastText, lastClick, null, null, null, false, null, null, null, composer, 196662, 476);
        }
        return Unit.INSTANCE;
    }
}
