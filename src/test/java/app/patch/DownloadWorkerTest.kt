/*
 * The background download: DownloadWorker under WorkManager, enqueued as the view model's
 * startUpdate enqueues it, against the Drive stand-in.
 */
package app.patch

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.workDataOf
import com.oblanex.launcher.download.DownloadWorker
import java.io.File
import java.util.Properties
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.StandIns

/**
 * Each test gets a fresh GameRelease in its own temporary folder, a validated network and a new
 * WorkManager, then enqueues DownloadWorker and checks the Data it ends with.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadWorkerTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private lateinit var release: GameRelease

    @Before
    fun setUp() {
        release = GameRelease(tmp.newFolder())
        // The phone is on a network with working internet access.
        val connectivity = release.app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Internet and validated capabilities on the active network let the connected-network
        // constraint below pass.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // Each test is a new process of the app: WorkManager starts anew from its configuration.
        WorkManagerImpl.setDelegate(WorkManagerImpl(release.app, release.app.workManagerConfiguration))
    }

    @After
    fun tearDown() = release.stop()

    /** Enqueues the download as LauncherViewModel.startUpdate does and waits for the work to end. */
    private fun download(targetLauncher: Boolean = false): Data {
        // The request matches the view model's: same unique name, REPLACE, a connected-network
        // constraint and both input keys.
        val work = WorkManager.getInstance(release.app)
        val request = OneTimeWorkRequestBuilder<DownloadWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setInputData(workDataOf("target_launcher" to targetLauncher, "force_full" to false))
            .build()
        work.enqueueUniqueWork("oblanex_apk_download", ExistingWorkPolicy.REPLACE, request)
        // 600 rounds with a 50 ms sleep wait about 30 seconds before the AssertionError below.
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            val info = work.getWorkInfosForUniqueWork("oblanex_apk_download").get().firstOrNull()
            // A finished run that failed or was cancelled breaks the assertion instead of
            // returning empty output.
            if (info != null && info.state.isFinished) {
                assertEquals(WorkInfo.State.SUCCEEDED, info.state)
                return info.outputData
            }
            Thread.sleep(50)
        }
        throw AssertionError("o download não terminou")
    }

    @Test
    fun theWorkerEndsWithThePatchOverTheInstalledApk() {
        // An older APK installed makes the worker choose a patch over it.
        release.install(release.oldApk)
        val output = download()

        assertArrayEquals(release.patch.readBytes(), File(output.getString("patch_path")!!).readBytes())
        // The patch output names the installed APK as its base and the new APK's size; apk_path
        // stays absent.
        assertEquals(release.oldApk.path, output.getString("base_apk"))
        assertEquals(release.newApk.length(), output.getLong("size", 0))
        assertNull(output.getString("apk_path"))
    }

    @Test
    fun theWorkerEndsWithTheFullApkForAFirstInstall() {
        // With nothing installed the worker downloads the full APK and hands back its path and
        // checksum.
        val output = download()

        assertArrayEquals(release.newApk.readBytes(), File(output.getString("apk_path")!!).readBytes())
        assertEquals(GameRelease.md5(release.newApk), output.getString("md5"))
    }

    @Test
    fun theWorkerDownloadsTheLaunchersOwnApk() {
        // The launcher's own APK, as the build packs it.
        val config = Properties().apply {
            // This properties file, on the test classpath, names the APK the build packed for the
            // launcher.
            load(ClassLoader.getSystemResourceAsStream("com/android/tools/test_config.properties"))
        }
        val launcher = File(config.getProperty("android_resource_apk")).copyTo(File(release.root, "apks/launcher.apk"))
        // The release is published with that launcher APK for the sample's ABI.
        release.publish(StandIns.ABI, launcher = launcher)
        val output = download(targetLauncher = true)

        assertArrayEquals(launcher.readBytes(), File(output.getString("apk_path")!!).readBytes())
        // The flag from the input comes back in the output, so the caller knows the APK is the
        // launcher's own.
        assertTrue(output.getBoolean("target_launcher", false))
    }
}
