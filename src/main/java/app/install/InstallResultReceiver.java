/*
 * Maps one PackageInstaller status broadcast to an InstallResult. Pending user action that carries
 * an Intent becomes UserActionRequired, success becomes the InstallSucceeded singleton, and any
 * other status is logged and becomes InstallFailed, with a kind taken from a fixed status table.
 * The receiver removes itself before parsing, so each registration serves a single broadcast. It
 * resumes the caller's continuation only while that continuation is still active.
 */
package app.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import app.core.ApkInstaller;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Receives the PackageInstaller status broadcast of one install session,
 * unregisters itself and hands the mapped result to the waiting caller.
 */
public final class InstallResultReceiver extends BroadcastReceiver {
    /**
     * Supplies the Context used for unregistering and the logger used on failure.
     */
    public final ApkInstaller launchContext;
    /**
     * Resumed at most once, from onReceive, and only while it is still active.
     */
    public final CancellableContinuation resultSink;

    public InstallResultReceiver(ApkInstaller launchContext, CancellableContinuation resultSink) {
        this.launchContext = launchContext;
        this.resultSink = resultSink;
    }

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        ApkInstaller installer = this.launchContext;
        // Unregistering comes before any parsing, so a later broadcast never reaches this
        // instance, even if the code below throws.
        installer.context.unregisterReceiver(this);
        // A missing status extra defaults to STATUS_FAILURE. That value falls through to the
        // generic failure branch and gets kind Other.
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
        String message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
        // A null message becomes empty, so the contains and isBlank checks below need no null
        // test.
        if (message == null) {
            message = "";
        }
        InstallResult result;
        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            if (confirm != null) {
                // NEW_TASK is added so the confirmation activity can be started from a
                // non-Activity context.
                confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                result = new UserActionRequired(confirm);
            } else {
                // Pending user action without an Intent cannot go on, so it is reported as a
                // failure of kind Other.
                result = new InstallFailed(
                        "Sistema pediu confirma\u00e7\u00e3o mas n\u00e3o enviou o Intent.",
                        InstallFailureKind.Other);
            }
        } else if (status == PackageInstaller.STATUS_SUCCESS) {
            result = InstallSucceeded.INSTANCE;
        } else {
            installer.logger.error(
                    "ApkInstaller",
                    "Instala\u00e7\u00e3o falhou: status=" + status + " message=" + message,
                    null);
            InstallFailureKind kind;
            // Example: STATUS_FAILURE_STORAGE maps to Storage, while STATUS_FAILURE or any
            // unlisted code maps to Other.
            switch (status) {
                case PackageInstaller.STATUS_FAILURE_BLOCKED:
                    kind = InstallFailureKind.Blocked;
                    break;
                case PackageInstaller.STATUS_FAILURE_ABORTED:
                    kind = InstallFailureKind.Cancelled;
                    break;
                case PackageInstaller.STATUS_FAILURE_INVALID:
                    kind = InstallFailureKind.Invalid;
                    break;
                case PackageInstaller.STATUS_FAILURE_CONFLICT:
                    kind = InstallFailureKind.Conflict;
                    break;
                case PackageInstaller.STATUS_FAILURE_STORAGE:
                    kind = InstallFailureKind.Storage;
                    break;
                case PackageInstaller.STATUS_FAILURE_INCOMPATIBLE:
                    kind = InstallFailureKind.Incompatible;
                    break;
                default:
                    kind = InstallFailureKind.Other;
                    break;
            }
            // A generic failure whose message names INSTALL_FAILED_UPDATE_INCOMPATIBLE is
            // reclassified as Conflict. This happens only when the status itself did not already
            // give a specific kind.
            InstallFailureKind finalKind =
                    kind == InstallFailureKind.Other
                            && message.contains("INSTALL_FAILED_UPDATE_INCOMPATIBLE")
                            ? InstallFailureKind.Conflict
                            : kind;
            // A blank message, such as one of only spaces, is replaced with text that names the
            // numeric status, so finalMessage is never blank.
            String finalMessage = StringsKt.isBlank(message)
                    ? "Falha desconhecida (status=" + status + ")"
                    : message;
            result = new InstallFailed(finalMessage, finalKind);
        }
        CancellableContinuation sink = this.resultSink;
        // isActive is false once the caller was cancelled or already resumed. Resuming a completed
        // continuation a second time would throw IllegalStateException.
        if (sink.isActive()) {
            sink.resumeWith(result);
        }
    }
}
