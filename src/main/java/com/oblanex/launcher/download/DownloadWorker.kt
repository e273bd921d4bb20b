package com.oblanex.launcher.download

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.oblanex.launcher.OblaNexLauncherApp
import com.oblanex.launcher.R
import java.util.concurrent.CancellationException
import app.patch.FullUpdate
import app.patch.PatchException
import app.patch.PatchUpdate
import app.update.DownloadProgress
import app.update.Install

/**
 * Runs one download job under WorkManager as a foreground task. Its input flags choose between a
 * launcher self-update and an app update, and it returns file paths in its output Data for whoever
 * observes the work.
 */
class DownloadWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    /**
     * WorkManager may ask for this before doWork starts. Both byte counts are zero, so the
     * notification shows an indeterminate bar.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo =
        buildForegroundInfo(DownloadProgress(label = "Preparando…", done = 0, total = 0, bytesPerSec = 0))

    override suspend fun doWork(): Result {
        val updateLauncher = inputData.getBoolean("target_launcher", false)
        // Moves the worker to the foreground before any download begins, so the long transfer runs
        // with its notification showing.
        setForeground(buildForegroundInfo(DownloadProgress(label = "Preparando…", done = 0, total = 0, bytesPerSec = 0)))

        // Keeps the foreground notification in sync with the download progress.
        val onProgress: suspend (DownloadProgress) -> Unit = { setForeground(buildForegroundInfo(it)) }

        try {
            // "target_launcher" defaults to false when absent, so ordinary requests take the app
            // update path below.
            if (updateLauncher) {
                val updateManager = (applicationContext as OblaNexLauncherApp).container.updateManager
                updateManager.refreshState()
                val apk = updateManager.downloadLauncher(onProgress)
                // Echoes "target_launcher" in the output so the observer can tell a launcher APK
                // from an app APK.
                return Result.success(workDataOf("apk_path" to apk.absolutePath, "target_launcher" to true))
            }

            // Any result from checkForUpdates other than an Install, such as no update, ends the
            // work as a success with empty output, not as a failure.
            val install = (applicationContext as OblaNexLauncherApp).container.updateManager
                .checkForUpdates { text, _ -> onProgress(DownloadProgress(text, 0, 0, 0)) } as? Install
                ?: return Result.success(Data.EMPTY)

            val forceFull = inputData.getBoolean("force_full", false)
            val updateManager = (applicationContext as OblaNexLauncherApp).container.updateManager
            val outcome = updateManager.prepareApk(install, forceFull, onProgress)

            val dataBuilder = Data.Builder()
                .putString("version", install.version)
            // The output keys depend on the outcome. A full update sets "apk_path", while a patch
            // sets "patch_path" and "base_apk" instead, so consumers must check which keys are
            // present.
            when (outcome) {
                is FullUpdate -> dataBuilder.putString("apk_path", outcome.apk.absolutePath)
                is PatchUpdate -> {
                    dataBuilder.putString("patch_path", outcome.patch.absolutePath)
                    dataBuilder.putString("base_apk", outcome.baseApk.absolutePath)
                    dataBuilder.putLong("size", outcome.size)
                }
            }
            // The checksum always comes from the full package entry, even when a patch was
            // prepared.
            dataBuilder.putString("md5", install.full.md5)
            return Result.success(dataBuilder.build())
        } catch (cancel: CancellationException) {
            // Rethrown so that cancellation is neither caught by the generic handler below nor
            // turned into a retry.
            throw cancel
        } catch (t: PatchException) {
            // Patch errors fail at once, without retry, and carry the exception's reason as the
            // user message.
            return Result.failure(
                workDataOf("error_message" to t.cause.message)
            )
        } catch (t: FatalDownloadException) {
            return Result.failure()
        } catch (t: Exception) {
            // Retry a couple of times before reporting the failure to the user.
            if (runAttemptCount < 2) {
                // runAttemptCount starts at 0, so runs 0 and 1 retry and the third run fails with
                // the message below.
                return Result.retry()
            }
            return Result.failure(
                workDataOf("error_message" to "Não deu para concluir o download. Toque em tentar de novo.")
            )
        }
    }

    fun buildForegroundInfo(progress: DownloadProgress): ForegroundInfo {
        val ctx = applicationContext
        val manager = ctx.getSystemService(NotificationManager::class.java)!!
        // The channel is created only when it is missing, so repeated calls on each progress
        // update skip that work. Its id must match the builder's.
        if (manager.getNotificationChannel("download_channel") == null) {
            val ch = NotificationChannel(
                "download_channel",
                ctx.getString(R.string.notification_channel_name),
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = ctx.getString(R.string.notification_channel_description)
            }
            manager.createNotificationChannel(ch)
        }

        val title = ctx.getString(R.string.notification_title)
        // With no known total (0 or less) the bar is indeterminate with max and progress 0.
        // Otherwise a fraction of 0.42 shows 42 of 100.
        val hasTotal = progress.total > 0

        val notification = NotificationCompat.Builder(ctx, "download_channel")
            .setContentTitle(title)
            .setContentText(progress.label)
            .setSmallIcon(R.drawable.ic_stat_poke)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setProgress(
                if (hasTotal) 100 else 0,
                if (hasTotal) (progress.fraction * 100).toInt() else 0,
                !hasTotal
            )
            .build()

        // On Android 14 and later the data-sync service type is passed; older versions get 0. Both
        // branches use id 1001, so each update replaces the same notification.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ForegroundInfo(1001, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            ForegroundInfo(1001, notification, 0)
        }
    }
}

/** A download failure that another try would not mend: the work fails at once, without retrying. */
class FatalDownloadException(message: String) : Exception(message)
