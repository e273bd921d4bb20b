/*
 * Shared composable bodies, each singleton choosing its body by kind. The bodies are a news
 * section header, two cancel labels, a list footer, a reinstall label, a "later" label, a
 * clear-and-uninstall label, and a snackbar for a message. Kinds 0 to 6 ignore the receiver and
 * draw fixed Portuguese text or helper content. Any higher kind reads the receiver as a
 * SnackbarMessage.
 */
package app.launcher2;

import compose.UiComposer;

import fonts.Weights;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import lambdas.ComposableBlocks;

import material.SnackbarMessage;
import material.Snackbars;
import material.TextStyleLocals;
import material.TextStyles;
import material.Texts;

import screens.ScreenHelpers;

import theme.Palette;

public final class MenuSections implements Function3 {
    public static final MenuSections sectionCancel = new MenuSections(1);
    public static final MenuSections sectionCancelAlt = new MenuSections(6);
    public static final MenuSections sectionClear = new MenuSections(5);
    public static final MenuSections sectionData = new MenuSections(7);
    public static final MenuSections sectionFooter = new MenuSections(2);
    public static final MenuSections sectionLater = new MenuSections(4);
    public static final MenuSections sectionNews = new MenuSections(0);
    public static final MenuSections sectionReinstall = new MenuSections(3);
    // The names the lambda caches use for the same kinds.
    public static final MenuSections DIALOG = sectionData;
    public static final MenuSections UNINSTALL_DIALOG = sectionNews;
    public static final MenuSections RESET_DIALOG = sectionFooter;
    public static final MenuSections DISMISS = sectionCancel;
    public static final MenuSections CANCEL = sectionCancelAlt;
    public static final MenuSections REINSTALL_DIALOG = sectionReinstall;
    public static final MenuSections UPDATE_DIALOG = sectionLater;
    public static final MenuSections ROOT = sectionClear;
    /**
     * kind picks the branch of invoke. The static instances cover 0 to 7 once each, and any value
     * above 6 draws the snackbar.
     */
    public final int kind;

    public MenuSections(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    // For these fixed bodies the changed flags matter only through mask 17. A
                    // masked value of 16 together with a skipping composer keeps the previous
                    // output.
                    if ((changed & 17) == 16 && composer.isSkipping()) {
                        composer.skipGroup();
                    } else {
                        ScreenHelpers.sectionHeader("Mais novidades", composer, 6);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    if ((changed & 17) == 16 && composer.isSkipping()) {
                        composer.skipGroup();
                    } else {
                        // Unlike kind 6, this cancel text takes the label style from the
                        // TextStyles provided through TextStyleLocals.CURRENT instead of passing
                        // no style.
                        Texts.text("Cancelar", null, Palette.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((TextStyles) composer.consume(TextStyleLocals.CURRENT)).label, composer, 6, 0, 65530);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    if ((changed & 17) == 16 && composer.isSkipping()) {
                        composer.skipGroup();
                    } else {
                        ScreenHelpers.listFooter(0, composer);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    if ((changed & 17) == 16 && composer.isSkipping()) {
                        composer.skipGroup();
                    } else {
                        // The reinstall label uses the accent colour and the strong font weight.
                        // The other labels leave the weight unset.
                        Texts.text("Reinstalar", null, Palette.accent, 0L, null, Weights.strong, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131034);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    if ((changed & 17) == 16 && composer.isSkipping()) {
                        composer.skipGroup();
                    } else {
                        Texts.text("Agora não", null, Palette.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    if ((changed & 17) == 16 && composer.isSkipping()) {
                        composer.skipGroup();
                    } else {
                        // This clear-and-uninstall label is the only one drawn in the danger
                        // colour.
                        Texts.text("Limpar e desinstalar", null, Palette.danger, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    if ((changed & 17) == 16 && composer.isSkipping()) {
                        composer.skipGroup();
                    } else {
                        Texts.text("Cancelar", null, Palette.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The receiver must be a SnackbarMessage; the cast fails for anything else.
                    SnackbarMessage data = (SnackbarMessage) receiver;
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    // If the caller left both bits of mask 6 unset, the composer compares data
                    // itself and adds 4 when it changed or 2 when it did not. Example: changed 16
                    // with unchanged data gives 18, and 18 & 19 is 18, so a skipping composer
                    // skips. With changed data it gives 20, and 20 & 19 is 16, so the snackbar is
                    // drawn again.
                    if ((((changed & 6) == 0 ? changed | (composer.changed(data) ? 4 : 2) : changed) & 19) == 18 && composer.isSkipping()) {
                        composer.skipGroup();
                    } else {
                        // The snackbar body is a remembered composable wrapping a kind-0
                        // DialogSectionLambda over data. It is drawn in the palette's snackbar
                        // container and content colours.
                        Snackbars.snackbar(null, null, null, false, null, Palette.snackbarContainer, Palette.snackbarContent, 0L, 0L, ComposableBlocks.remember(-1003456435, new DialogSectionLambda(0, data), composer), composer, 805306368, 415);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
