/*
 * Installs an APK through a PackageInstaller session: the writer streams the APK into the session,
 * the session is committed, and InstallResultReceiver hands back the system's answer.
 */
package app.core

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInstaller
import android.os.Build
import app.install.InstallResult
import app.install.InstallResultReceiver
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.Logger

class ApkInstaller(@JvmField val context: Context, @JvmField val logger: Logger) {

    /**
     * Abre uma sessão para [packageName] com [size] bytes, grava o APK com [writer], confirma e
     * espera a resposta do sistema.
     */
    suspend fun install(size: Long, packageName: String, writer: suspend (OutputStream) -> Unit): InstallResult {
        val packageInstaller = context.packageManager.packageInstaller
        val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
        params.setAppPackageName(packageName)
        if (size > 0) params.setSize(size)
        val sessionId = withContext(Dispatchers.IO) { packageInstaller.createSession(params) }
        packageInstaller.openSession(sessionId).use { session ->
            try {
                withContext(Dispatchers.IO) {
                    session.openWrite("base.apk", 0, if (size > 0) size else -1).use { out ->
                        writer(out)
                        session.fsync(out)
                    }
                }
            } catch (e: Throwable) {
                // Nothing was committed: the half-written session is dropped.
                session.abandon()
                throw e
            }
            return suspendCancellableCoroutine { cont ->
                val action = context.packageName + ".INSTALL_STATUS." + sessionId
                val receiver = InstallResultReceiver(this, cont)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(receiver, IntentFilter(action), Context.RECEIVER_NOT_EXPORTED)
                } else {
                    context.registerReceiver(receiver, IntentFilter(action))
                }
                cont.invokeOnCancellation { runCatching { context.unregisterReceiver(receiver) } }
                // Mutable, so the system can add the status extras to the broadcast.
                val flags = PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0)
                val intent = Intent(action).setPackage(context.packageName)
                session.commit(PendingIntent.getBroadcast(context, sessionId, intent, flags).intentSender)
            }
        }
    }
}
