/*
 * The launcher's composables: the hub screen (top bar with the overflow menu, the hub list, the
 * main button panel, the reset and reinstall dialogs) and its parts, the server panel, the notice
 * and maintenance card, the update state, the event countdowns and the news. Each takes the
 * composer and changed flags last, as compiled composables do.
 */
package app.ui;

import kotlin.Unit;
import app.launcher2.ComposableLambdaCache;
import app.launcher2.DialogSectionLambda;
import app.launcher2.DropdownMenuContent;
import app.launcher2.DropdownMenuSection;
import app.launcher2.FlagSetter;
import app.launcher2.HubLazyListBuilder;
import app.launcher2.LauncherUiState;
import app.launcher2.Look;
import app.launcher2.MenuSectionContent;
import app.launcher2.PagerPageContent;
import app.launcher2.SerialNameIndex;
import app.theme.LauncherColors;
import app.update.Checking;
import app.update.Downloading;
import app.update.DownloadProgress;
import app.update.ErrorState;
import app.update.Finished;
import app.update.Install;
import app.update.Publishing;
import app.update.Ready;
import app.update.Reinstall;
import app.update.ReinstallPrompt;
import app.update.Unsupported;
import app.update.UpToDate;
import app.update.UpdateError;

import com.oblanex.launcher.hub.ControlState;
import com.oblanex.launcher.hub.NewsItem;
import com.oblanex.launcher.hub.ServerStatus;

import compose.FlagState;

import java.util.List;

import material.Widgets;

/**
 * Stateless holder of the hub's composables. Each one draws through the composer it is given, and
 * every composer.Q call in it is matched by a composer.p(false) before the method returns,
 * including calls made inside branches.
 */
public final class HubComposables {
    private HubComposables() {
    }

    /**
     * Stores the boolean, boxed, in the given state object. Callers use it to open or close a menu
     * or a dialog.
     */
    public static void setFlag(G.b0_2 state, boolean value) {
        state.setValue(Boolean.valueOf(value));
    }

    /**
     * Returns the flag that composer.G() hands back. Only when G() returns the sentinel G.l_2.a
     * does it build a new flag holding Boolean.FALSE and pass it to composer.a0, so every new flag
     * starts false. HubScreen calls this twice, in the same order on every call.
     */
    private static G.b0_2 rememberFlag(G.p_2 composer) {
        Object flag = composer.G();
        if (flag == G.l_2.a) {
            flag = G.d_2.G(Boolean.FALSE, G.W_2.i);
            composer.a0(flag);
        }
        return (G.b0_2) flag;
    }

    /**
     * Single text call for the whole launcher: only the string, the colour and the composer vary,
     * and every other argument is the same at each call.
     */
    private static void text(String text, long color, G.p_2 composer) {
        D.N0_2.b(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
    }

    public static void HubScreen(LauncherUiState state, B2.a_2 onMainAction, B2.a_2 onCancel, B2.a_2 onCheckUpdate, B2.a_2 onResetGame,
            B2.c_2 onNewsClick, B2.a_2 onOpenSite, B2.a_2 onUpdateLauncher, B2.a_2 onReinstallConfirmed, B2.a_2 onReinstallDismissed,
            G.p_2 composer, int changed) {
        composer.Q(-1853219146);
        // Drives the overflow dropdown: the icon button's FlagSetter sets it, and
        // DropdownMenuContent gets the same object cast to FlagState. That cast throws if the
        // object rememberFlag returns is not a FlagState.
        G.b0_2 menuExpanded = rememberFlag(composer);
        // Opens the reset confirmation. The dropdown's reset entry gets a FlagSetter over it, and
        // the dialog below reads it.
        G.b0_2 resetDialog = rememberFlag(composer);
        Widgets.begin("Column", composer);
        Widgets.begin("Row", composer);
        text("OblaNex", LauncherColors.textPrimary, composer);
        Widgets.button("IconButton", new FlagSetter(menuExpanded, 3), true, ComposableLambdaCache.iconLambda, composer);
        Widgets.dropdownMenu((Boolean) menuExpanded.getValue(), new DropdownMenuContent(onCheckUpdate, onOpenSite, state.gameInstalled,
                new FlagSetter(resetDialog, 0), (FlagState) menuExpanded), composer);
        Widgets.end(composer);
        // The list gets the state and callbacks, plus resetDialog itself, so list content can open
        // the reset dialog too.
        Widgets.lazyList("LazyColumn", new HubLazyListBuilder(state, onMainAction, onCancel, resetDialog, onUpdateLauncher, onNewsClick), composer);
        // The main button panel sits under the list, inside the outer Column and outside the
        // scrolling content.
        HubPanel(state, onMainAction, onCancel, S.l_2.a, composer, 0);
        Widgets.end(composer);
        composer.Q(-1853201537);
        // The reset dialog is composed only while the remembered flag is true. Its own FlagSetter
        // and the confirm content receive the same flag.
        if ((Boolean) resetDialog.getValue()) {
            Widgets.alertDialog(new FlagSetter(resetDialog, 1), new MenuSectionContent(onResetGame, (FlagState) resetDialog),
                    new DialogSectionLambda(1, resetDialog), ComposableLambdaCache.actionLambda, ComposableLambdaCache.previewLambda, composer);
        }
        composer.p(false);
        composer.Q(-1853190012);
        // Unlike the reset dialog, this one follows state.showReinstallDialog from the ui state,
        // not a remembered flag. onReinstallDismissed is both the dismiss request and the second
        // button's action.
        if (state.showReinstallDialog) {
            Widgets.alertDialog(onReinstallDismissed, new DropdownMenuSection(onReinstallConfirmed, 0), new DropdownMenuSection(onReinstallDismissed, 1),
                    ComposableLambdaCache.menuLambda, ComposableLambdaCache.confirmLambda, composer);
        }
        composer.p(false);
        // Matches the composer.Q at the top of the method; the two inner pairs have already been
        // closed.
        composer.p(false);
    }

    /** The main button's look in the current phase and plan. */
    public static Look look(LauncherUiState state) {
        // Phases are checked in a fixed order, and any phase none of them matches (Idle, for one)
        // falls to the last return. Only ErrorState, ReinstallPrompt and Ready with UpToDate,
        // Install or Reinstall pass true as the second argument. Only Checking, Downloading,
        // Finished and the fallback pass true as the last argument.
        Object phase = state.phase;
        if (phase instanceof Checking) {
            return new Look("Verificando…", false, ((Checking) phase).getProgress(), true);
        }
        if (phase instanceof Downloading) {
            // The progress is the download's fraction. For example, 5 MB done of 20 MB gives 0.25,
            // and an unknown total gives 0.
            return new Look("Baixando…", false, ((Downloading) phase).getProgress().getFraction(), true);
        }
        if (phase instanceof ErrorState) {
            return new Look("Tentar de novo", true, null, false);
        }
        if (phase instanceof Finished) {
            return new Look("Instalando…", false, null, true);
        }
        if (phase instanceof ReinstallPrompt) {
            return new Look("Reinstalar", true, null, false);
        }
        if (phase instanceof Ready) {
            Object plan = ((Ready) phase).getPlan();
            if (plan instanceof UpToDate) {
                return new Look("Jogar", true, null, false);
            }
            if (plan instanceof Install) {
                // firstInstall chooses between "Instalar" and "Atualizar" with the same look, e.g.
                // an Install whose firstInstall is false shows "Atualizar".
                return new Look(((Install) plan).getFirstInstall() ? "Instalar" : "Atualizar", true, null, false);
            }
            if (plan instanceof Reinstall) {
                return new Look("Reinstalar", true, null, false);
            }
            // Publishing reads "Em breve". Unsupported, and any other plan, reads "Indisponível".
            return new Look(plan instanceof Publishing ? "Em breve" : "Indisponível", false, null, false);
        }
        return new Look("Verificando…", false, null, true);
    }

    /**
     * The main button, with the download progress and its cancel button while downloading, else a bar above it while
     * the look has a progress (indeterminate while busy without one).
     */
    public static void HubPanel(LauncherUiState state, B2.a_2 onMainAction, B2.a_2 onCancel, S.o_2 modifier, G.p_2 composer, int changed) {
        composer.Q(1131094113);
        // The look is computed once per call, and both the progress bar and the button read it.
        Look look = look(state);
        Widgets.begin("Column", composer);
        composer.Q(1131097512);
        // StatePanel is called only in this branch, because it casts state.phase to Downloading
        // and would throw for any other phase.
        if (state.phase instanceof Downloading) {
            StatePanel(state, onCancel, composer, 0);
        }
        composer.p(false);
        composer.Q(1131101807);
        // While downloading, StatePanel already draws its own bar, so this one is skipped to avoid
        // two bars. Finished and the fallback pass a null progress with busy set.
        if (!(state.phase instanceof Downloading) && (look.progress != null || look.busy)) {
            Widgets.progress(look.progress, composer);
        }
        composer.p(false);
        // The button is always drawn. Its label and enabled flag come from the look, so in the
        // Downloading phase it is disabled and the cancel action lives in StatePanel.
        Widgets.button("Button", onMainAction, look.enabled, new Label(look.label), composer);
        Widgets.end(composer);
        composer.p(false);
    }

    /** Download progress: label, bar, sizes and the cancel button. */
    public static void StatePanel(LauncherUiState state, B2.a_2 onCancel, G.p_2 composer, int changed) {
        composer.Q(-503190212);
        // Precondition: the phase is Downloading. HubPanel checks this before calling.
        DownloadProgress progress = ((Downloading) state.phase).getProgress();
        text(progress.getLabel(), LauncherColors.textPrimary, composer);
        // A total of zero or less passes null instead of a fraction.
        Widgets.progress(progress.getTotal() > 0 ? Float.valueOf(progress.getFraction()) : null, composer);
        if (progress.getTotal() > 0) {
            // Sizes are bytes divided by 1048576 (2^20), with one decimal and the decimal sign of
            // Formats.locale. For example, 5242880 of 20971520 reads "5.0 MB de 20.0 MB". The line
            // is skipped when the total is unknown.
            text(String.format(app.format.Formats.locale, "%.1f MB de %.1f MB", progress.getDone() / 1048576.0, progress.getTotal() / 1048576.0),
                    LauncherColors.textSecondary, composer);
        }
        Widgets.button("TextButton", onCancel, true, ComposableLambdaCache.cancelLambda, composer);
        composer.p(false);
    }

    /** Notice, maintenance and the state of the update. */
    public static void StateSection(LauncherUiState state, G.p_2 composer, int changed) {
        composer.Q(1994377311);
        // The notice and maintenance card comes first in every phase. The phase message follows,
        // and Idle and Downloading add none.
        ControlStateCard(state.control, composer, 0);
        Object phase = state.phase;
        if (phase instanceof Checking) {
            MessageText(((Checking) phase).getText(), composer, 0);
        } else if (phase instanceof ErrorState) {
            UpdateErrorCard(((ErrorState) phase).getError(), composer, 0);
        } else if (phase instanceof Finished) {
            MessageText("Instalação concluída.", composer, 0);
        } else if (phase instanceof ReinstallPrompt) {
            MessageText("Atualizar exige reinstalar.", composer, 0);
        } else if (phase instanceof Ready) {
            Object plan = ((Ready) phase).getPlan();
            if (plan instanceof UpToDate) {
                MessageText("Jogo atualizado (versão " + ((UpToDate) plan).getVersion() + ").", composer, 0);
            } else if (plan instanceof Install) {
                Install install = (Install) plan;
                MessageText((install.getFirstInstall() ? "Versão " + install.getVersion() + " pronta para instalar."
                        : "Atualização disponível: versão " + install.getVersion() + "."), composer, 0);
            } else if (plan instanceof Reinstall) {
                MessageText("A versão " + ((Reinstall) plan).getVersion() + " exige reinstalar o jogo.", composer, 0);
            } else if (plan instanceof Publishing) {
                MessageText("A versão " + ((Publishing) plan).getVersion() + " está sendo publicada. Tente de novo daqui a pouco.", composer, 0);
            } else if (plan instanceof Unsupported) {
                // The device's ABIs are joined with comma and space, e.g. ["arm64-v8a",
                // "armeabi-v7a"] reads "(arm64-v8a, armeabi-v7a)".
                MessageText("Este aparelho não é suportado (" + String.join(", ", ((Unsupported) plan).getDeviceAbis()) + ").", composer, 0);
            }
        }
        composer.p(false);
    }

    public static void ControlStateCard(ControlState control, G.p_2 composer, int changed) {
        composer.Q(-1190207423);
        // A null maintenance text hides its block. When both blocks apply, maintenance shows
        // before the notice.
        if (control.manutencao != null) {
            text("Manutenção", LauncherColors.danger, composer);
            MessageText(control.manutencao, composer, 0);
        }
        // The notice is checked for emptiness, not null: an empty string hides it, and a null one
        // would throw here.
        if (!control.aviso.isEmpty()) {
            text("Aviso", LauncherColors.accent, composer);
            MessageText(control.aviso, composer, 0);
        }
        composer.p(false);
    }

    public static void UpdateErrorCard(UpdateError error, G.p_2 composer, int changed) {
        text(error.message, LauncherColors.danger, composer);
    }

    public static void MessageText(String message, G.p_2 composer, int changed) {
        text(message, LauncherColors.textSecondary, composer);
    }

    /** The server card at the top of the list. */
    public static void ServerPanel(ServerStatus status, B2.a_2 onMainAction, B2.a_2 onShowReset, boolean gameInstalled, B2.a_2 onCancel,
            G.p_2 composer, int changed) {
        Widgets.begin("Card", composer);
        ServerStatusCard(status, composer, 0);
        Widgets.end(composer);
    }

    public static void ServerStatusCard(ServerStatus status, G.p_2 composer, int changed) {
        composer.Q(-842106170);
        // A null status is read as no result yet and shows the checking text.
        if (status == null) {
            text("Servidor: verificando…", LauncherColors.textSecondary, composer);
        } else if (!status.online) {
            text("Servidor offline", LauncherColors.danger, composer);
        } else {
            text("Servidor online", LauncherColors.accent, composer);
            // The player count and the ping each show only when non-null, e.g. 12 players reads
            // "12 jogadores online".
            if (status.jogadores != null) {
                MessageText(status.jogadores + " jogadores online", composer, 0);
            }
            if (status.pingMs != null) {
                MessageText("Ping: " + status.pingMs + " ms", composer, 0);
            }
        }
        composer.p(false);
    }

    /** A message with a button, here the launcher's new version and its update button. */
    public static void MessageWithAction(String message, B2.a_2 action, G.p_2 composer, int changed) {
        Widgets.begin("Card", composer);
        text(message, LauncherColors.textPrimary, composer);
        // The button label is fixed, whatever message is passed.
        Widgets.button("Button", action, true, new Label("Atualizar launcher"), composer);
        Widgets.end(composer);
    }

    /** Header of the events section. */
    public static void ListSection(List events, G.p_2 composer, int changed) {
        // Only the header is drawn here. StateSectionContent adds the row of countdown cards right
        // after it.
        screens.ScreenHelpers.sectionHeader("Eventos", composer, 6);
    }

    /**
     * The label is drawn in the secondary colour and the value in accent.
     */
    public static void TimerLabel(String label, String text, long timeMillis, G.p_2 composer, int changed) {
        text(label, LauncherColors.textSecondary, composer);
        text(text, LauncherColors.accent, composer);
    }

    /** Shown in the list while there is no news. */
    public static void Placeholder(int changed, G.p_2 composer) {
        text("Nenhuma novidade por enquanto.", LauncherColors.textSecondary, composer);
    }

    public static void NewsPager(List news, B2.c_2 onItem, G.p_2 composer, int changed) {
        // One page per news item, so an empty list gives zero pages.
        Widgets.pager(news.size(), new PagerPageContent(news, onItem), composer);
    }

    public static void NewsPage(NewsItem item, B2.c_2 onItem, G.p_2 composer, int changed) {
        // NewsPage and NewsRow differ only in the SerialNameIndex kind (1 here, 0 in the row) and
        // in whether NewsContent draws the full card.
        Widgets.button("NewsCard", new SerialNameIndex(onItem, 1, item), true, new NewsContent(item, true), composer);
    }

    public static void NewsRow(NewsItem item, B2.c_2 onItem, G.p_2 composer, int changed) {
        Widgets.button("NewsRow", new SerialNameIndex(onItem, 0, item), true, new NewsContent(item, false), composer);
    }

    public static void NewsImage(NewsItem item, S.o_2 modifier, G.p_2 composer, int changed) {
        composer.Q(-1474460135);
        // With no art address, the card is laid out without an image.
        if (item.artUrl != null) {
            Widgets.image(item.artUrl, composer);
        }
        composer.p(false);
    }

    /** Button content: one text. */
    static final class Label implements B2.e_2 {
        final String text;

        Label(String text) {
            this.text = text;
        }

        @Override // B2.e_2
        public Object i(Object composer, Object changed) {
            text(this.text, LauncherColors.textPrimary, (G.p_2) composer);
            return Unit.INSTANCE;
        }
    }

    /** A news card (with art, summary and each stat's label and value) or row (date and title). */
    static final class NewsContent implements B2.e_2 {
        final NewsItem item;
        final boolean full;

        NewsContent(NewsItem item, boolean full) {
            this.item = item;
            this.full = full;
        }

        @Override // B2.e_2
        public Object i(Object composerArg, Object changed) {
            G.p_2 composer = (G.p_2) composerArg;
            // The key differs between card and row, so each layout's calls are keyed apart.
            composer.Q(this.full ? 1 : 0);
            if (this.full) {
                NewsImage(this.item, S.l_2.a, composer, 0);
                text(this.item.label, LauncherColors.accent, composer);
                text(this.item.title, LauncherColors.textPrimary, composer);
                text(this.item.summary, LauncherColors.textSecondary, composer);
                // Each stat must be a kotlin.Pair of two strings; the casts throw otherwise. Each
                // stat draws its first element in the secondary colour, then its second in accent.
                for (Object stat : this.item.stats) {
                    kotlin.Pair pair = (kotlin.Pair) stat;
                    text((String) pair.getFirst(), LauncherColors.textSecondary, composer);
                    text((String) pair.getSecond(), LauncherColors.accent, composer);
                }
            } else {
                // The row shows only the date and the title.
                text(this.item.date, LauncherColors.textSecondary, composer);
                text(this.item.title, LauncherColors.textPrimary, composer);
            }
            composer.p(false);
            return Unit.INSTANCE;
        }
    }
}
