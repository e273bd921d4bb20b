/*
 * The launcher's screen: shows LauncherScreenContent (theme around the hub screen) through the
 * Compose stand-in, hands each view-model event to the system or the snackbar, and lets the view
 * model resume a pending step when the user comes back.
 */
package com.oblanex.launcher.ui

import D.z0_2
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import app.launcher2.LauncherViewModel
import app.launcher2.LauncherScreenContent
import app.update.ConfirmApkInstall
import app.update.LauncherEvent
import app.update.RequestInstallPermission
import app.update.ShowMessage
import compose.Ui

class MainActivity : ComponentActivity() {

    val viewModel: LauncherViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Ui.setContent(this, LauncherScreenContent(this, 1))
    }

    override fun onResume() {
        super.onResume()
        viewModel.onPhaseChanged()
    }

    suspend fun onLauncherEvent(event: LauncherEvent, snackbarHostState: z0_2) {
        when (event) {
            is ConfirmApkInstall -> startActivity(event.intent)
            is RequestInstallPermission -> startActivity(event.intent)
            is ShowMessage -> snackbarHostState.showSnackbar(event.message)
        }
    }

    companion object {
        @JvmStatic
        fun openUrl(activity: MainActivity, url: String) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }
}
