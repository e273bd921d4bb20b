/*
 * Immutable snapshot of everything the launcher screen shows: the launch phase, the install plan,
 * whether the game is installed, control and server status, news, a pending launcher update, and
 * flags for downloading and for the reinstall dialog. It is never mutated; a changed screen is a
 * new value built with copy, and equals compares every field.
 */
package app.launcher2;

import com.oblanex.launcher.hub.ControlState;
import com.oblanex.launcher.hub.ServerStatus;
import com.oblanex.launcher.update.LauncherDto;

import hashing.Hashes;

import install.InstallPlan;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import phases.LaunchPhase;

public final class LauncherUiState {
    public final ControlState control;
    public final boolean gameInstalled;
    public final boolean launcherDownloading;
    public final LauncherDto launcherUpdate;
    public final List news;
    public final LaunchPhase phase;
    public final InstallPlan plan;
    public final ServerStatus server;
    public final boolean showReinstallDialog;

    /**
     * The constructor stores its arguments as given, with no null checks. A null phase, control or
     * news therefore fails only later, in hashCode.
     */
    public LauncherUiState(LaunchPhase phase, InstallPlan plan, boolean gameInstalled, ControlState control, ServerStatus server, List news, LauncherDto launcherUpdate, boolean launcherDownloading, boolean showReinstallDialog) {
        this.phase = phase;
        this.plan = plan;
        this.gameInstalled = gameInstalled;
        this.control = control;
        this.server = server;
        this.news = news;
        this.launcherUpdate = launcherUpdate;
        this.launcherDownloading = launcherDownloading;
        this.showReinstallDialog = showReinstallDialog;
    }

    /** Copies {@code state}, keeping its own value for every field whose bit is set in {@code mask}. */
    public static LauncherUiState copy(LauncherUiState state, LaunchPhase phase, InstallPlan plan, boolean gameInstalled, ControlState control, ServerStatus server, List news, LauncherDto launcherUpdate, boolean launcherDownloading, boolean showReinstallDialog, int mask) {
        // Example: mask 510 sets every bit from 2 to 256 but not bit 1, so only the phase comes
        // from the arguments and the other eight fields are taken from state. Mask 0 takes every
        // field from the arguments.
        LaunchPhase newPhase = (mask & 1) != 0 ? state.phase : phase;
        InstallPlan newPlan = (mask & 2) != 0 ? state.plan : plan;
        boolean newGameInstalled = (mask & 4) != 0 ? state.gameInstalled : gameInstalled;
        ControlState newControl = (mask & 8) != 0 ? state.control : control;
        ServerStatus newServer = (mask & 16) != 0 ? state.server : server;
        List newNews = (mask & 32) != 0 ? state.news : news;
        LauncherDto newLauncherUpdate = (mask & 64) != 0 ? state.launcherUpdate : launcherUpdate;
        boolean newLauncherDownloading = (mask & 128) != 0 ? state.launcherDownloading : launcherDownloading;
        boolean newShowReinstallDialog = (mask & 256) != 0 ? state.showReinstallDialog : showReinstallDialog;
        return new LauncherUiState(newPhase, newPlan, newGameInstalled, newControl, newServer, newNews, newLauncherUpdate, newLauncherDownloading, newShowReinstallDialog);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LauncherUiState)) {
            return false;
        }
        LauncherUiState state = (LauncherUiState) other;
        // All nine fields take part. References are compared with Intrinsics.areEqual, and
        // booleans are compared directly.
        return Intrinsics.areEqual(this.phase, state.phase) && Intrinsics.areEqual(this.plan, state.plan) && this.gameInstalled == state.gameInstalled && Intrinsics.areEqual(this.control, state.control) && Intrinsics.areEqual(this.server, state.server) && Intrinsics.areEqual(this.news, state.news) && Intrinsics.areEqual(this.launcherUpdate, state.launcherUpdate) && this.launcherDownloading == state.launcherDownloading && this.showReinstallDialog == state.showReinstallDialog;
    }

    @Override
    public final int hashCode() {
        // Phase, control and news are dereferenced directly here and must be non-null. Plan,
        // server and launcherUpdate may be null, in which case each adds 0.
        int phaseHash = this.phase.hashCode() * 31;
        InstallPlan plan = this.plan;
        // Each step multiplies the running hash by 31 before adding the next field, in declaration
        // order. The boolean fields are folded in through Hashes.combine at their own positions.
        int controlHash = (this.control.hashCode() + Hashes.combine((phaseHash + (plan == null ? 0 : plan.hashCode())) * 31, 31, this.gameInstalled)) * 31;
        ServerStatus server = this.server;
        int newsHash = (this.news.hashCode() + ((controlHash + (server == null ? 0 : server.hashCode())) * 31)) * 31;
        LauncherDto launcherUpdate = this.launcherUpdate;
        // showReinstallDialog is added last, without a further multiply.
        return Boolean.hashCode(this.showReinstallDialog) + Hashes.combine((newsHash + (launcherUpdate != null ? launcherUpdate.hashCode() : 0)) * 31, 31, this.launcherDownloading);
    }

    @Override
    public final String toString() {
        return "LauncherUiState(phase=" + this.phase + ", plan=" + this.plan + ", gameInstalled=" + this.gameInstalled + ", control=" + this.control + ", server=" + this.server + ", news=" + this.news + ", launcherUpdate=" + this.launcherUpdate + ", launcherDownloading=" + this.launcherDownloading + ", showReinstallDialog=" + this.showReinstallDialog + ")";
    }
}
