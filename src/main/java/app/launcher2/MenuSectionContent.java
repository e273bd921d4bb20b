/*
 * Draws a single menu button whose click handler is a kind-0 MenuItemClickAction, which clears
 * enabledState and then runs content. The handler is remembered in the composer's slot, so one
 * instance survives recompositions.
 */
package app.launcher2;

import compose.EmptyMarker;
import compose.FlagState;
import compose.Slots;
import compose.UiComposer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import material.Buttons;

public final class MenuSectionContent implements Function2 {
    public final Function0 content;
    public final FlagState enabledState;

    public MenuSectionContent(Function0 content, FlagState enabledState) {
        this.content = content;
        this.enabledState = enabledState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipGroup();
        } else {
            composer.startGroup(-410955042);
            boolean changed = composer.changed(this.content);
            Function0 action = this.content;
            Object remembered = composer.rememberedValue();
            EmptyMarker empty = Slots.EMPTY;
            // A new handler is built on first composition, when the slot still holds the EMPTY
            // marker, or when content differs from the last composition. Only content is compared,
            // so otherwise the handler keeps the enabledState it captured first.
            if (changed || remembered == empty) {
                remembered = new MenuItemClickAction(action, this.enabledState, 0);
                composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.endGroup(false);
            Buttons.contentButton(onClick, null, false, null, null, null, null, null, ComposableLambdaCache.menuButtonContent, composer, 805306368, 510);
        }
        return Unit.INSTANCE;
    }
}
