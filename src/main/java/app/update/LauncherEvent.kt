/*
 * One-off requests from the view model to the Activity: open the system installer's confirmation,
 * open the install-permission screen, or show a message.
 */
package app.update

import android.content.Intent

sealed interface LauncherEvent

data class ConfirmApkInstall(val intent: Intent) : LauncherEvent

data class RequestInstallPermission(val intent: Intent) : LauncherEvent

data class ShowMessage(val message: String) : LauncherEvent
