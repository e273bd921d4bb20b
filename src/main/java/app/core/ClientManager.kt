/*
 * The game client's side of the app: the installer, the app context and the logger that the view
 * model uses to install, open the game and install the launcher's own update.
 */
package app.core

import android.content.Context
import app.install.InstallResult
import app.install.writeApk
import java.io.File
import logging.Logger

class ClientManager(@JvmField val installer: ApkInstaller, @JvmField val context: Context, @JvmField val logger: Logger) {

    /** Instala o APK novo do próprio launcher. */
    suspend fun installLauncherUpdate(apk: File): InstallResult {
        logger.log("ClientManager", "Instalando a atualização do launcher: " + apk.name)
        return installer.install(apk.length(), context.packageName, writeApk(apk) { _, _ -> })
    }
}
