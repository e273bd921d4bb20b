/*
 * Renders a button whose click runs the stored content callback. Kind 0 fills the button with the
 * primary body from ComposableLambdaCache, and any other kind uses the secondary body. The shared
 * skip test lets an unchanged call keep its previous output instead of emitting the button again.
 */
package app.launcher2;

import compose.UiComposer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import lambdas.ComposableBlock;

import material.Buttons;

public final class DropdownMenuSection implements Function2 {
    public final int kind;
    public final Function0 content;

    public DropdownMenuSection(Function0 content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    // When the low two bits of the changed flags equal 2 and the composer is
                    // skipping, nothing is drawn and the existing group is kept. Any other
                    // combination draws the button.
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.isSkipping()) {
                        composer.skipGroup();
                    } else {
                        ComposableBlock buttonContent = ComposableLambdaCache.primaryButtonContent;
                        Buttons.contentButton(this.content, null, false, null, null, null, null, null, buttonContent, composer, 805306368, 510);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.isSkipping()) {
                        composer.skipGroup();
                    } else {
                        ComposableBlock buttonContent = ComposableLambdaCache.secondaryButtonContent;
                        Buttons.contentButton(this.content, null, false, null, null, null, null, null, buttonContent, composer, 805306368, 510);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
