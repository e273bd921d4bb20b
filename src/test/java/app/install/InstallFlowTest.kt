/*
 * The install job as the view model runs it on the worker's output, against the stand-in servers:
 * a full APK and an APK rebuilt from a patch reach the PackageInstaller session byte for byte, and
 * the status the installer sends back leads to its reaction. Robolectric's PackageInstaller and
 * PackageManager stand for the phone's; RecordingSession keeps what a session receives.
 */
package app.install

import android.content.Intent
import android.content.IntentSender
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageInstaller
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.workDataOf
import app.launcher2.LauncherViewModel
import app.update.ConfirmApkInstall
import app.update.ErrorState
import app.update.Install
import app.update.LauncherEvent
import app.update.Ready
import app.update.ReinstallPrompt
import app.update.UpToDate
import com.oblanex.launcher.Endpoints
import com.oblanex.launcher.OblaNexLauncherApp
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FilterOutputStream
import java.io.OutputStream
import java.nio.file.Files
import java.security.MessageDigest
import java.util.zip.DeflaterOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowPackageInstaller
import standin.StandIns

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallFlowTest.RecordingSession::class])
class InstallFlowTest {
    private val app = RuntimeEnvironment.getApplication() as OblaNexLauncherApp
    private val store = ViewModelStore()
    private val events = mutableListOf<LauncherEvent>()
    private val collector = CoroutineScope(Dispatchers.Unconfined)
    private val published = File(data, "drive/root/apks/otclient.apk")
    private val downloads = File(app.filesDir, "downloads").apply { mkdirs() }

    @After
    fun tearDown() {
        collector.cancel()
        store.clear()
    }

    @Test
    fun fullApkReachesTheSessionAndSuccessRecordsIt() {
        val vm = start()
        val apk = published.copyTo(File(downloads, "oblanex_" + md5(published.readBytes()) + ".apk"))
        answer = {
            installGame(published, 3)
            Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS)
        }
        install(vm, workDataOf("apk_path" to apk.path, "md5" to md5(published.readBytes())))
        assertEquals(md5(published.readBytes()), md5(received.toByteArray()))
        // Success empties downloads/ and checks again: the game is now up to date.
        await { (vm.state.value.phase as? Ready)?.plan is UpToDate }
        assertFalse(apk.exists())
    }

    @Test
    fun patchIsRebuiltIntoTheSessionAndConfirmationWaitsForTheNewVersion() {
        val new = published.readBytes()
        val same = new.size / 2
        val base = File(data, "old.apk").apply { writeBytes(new.copyOf(same) + ByteArray(300) { it.toByte() }) }
        installGame(base, 2)
        val vm = start()
        val patch = File(downloads, "patch_1.pnpatch")
        DataOutputStream(DeflaterOutputStream(patch.outputStream())).use { out ->
            out.write("PNPATCH1".toByteArray())
            out.writeLong(base.length())
            out.write(ByteArray(16))
            out.writeLong(new.size.toLong())
            out.write(MessageDigest.getInstance("MD5").digest(new))
            out.write(1); out.writeLong(0); out.writeInt(same)
            out.write(2); out.writeInt(new.size - same); out.write(new, same, new.size - same)
            out.write(0)
        }
        val confirm = Intent("android.content.pm.action.CONFIRM_INSTALL")
        answer = {
            Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
                .putExtra(Intent.EXTRA_INTENT, confirm)
        }
        install(vm, workDataOf("patch_path" to patch.path, "base_apk" to base.path, "size" to new.size.toLong(), "md5" to md5(new)))
        assertEquals(md5(new), md5(received.toByteArray()))

        val asked = (events.single() as ConfirmApkInstall).intent
        assertEquals(confirm.action, asked.action)
        assertTrue(asked.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // The user confirms; back in the app, the new version code ends the wait.
        installGame(published, 3)
        vm.onPhaseChanged()
        await { (vm.state.value.phase as? Ready)?.plan is UpToDate }
        assertFalse(patch.exists())
    }

    @Test
    fun failuresLeadToTheirReaction() {
        installGame(File(data, "old.apk").apply { writeBytes(ByteArray(100)) }, 2)
        val vm = start()
        val apk = published.copyTo(File(downloads, "oblanex_x.apk"), overwrite = true)
        val output = workDataOf("apk_path" to apk.path)

        // A conflict while updating (the message the system gives) asks to reinstall.
        answer = { status(PackageInstaller.STATUS_FAILURE).putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, "INSTALL_FAILED_UPDATE_INCOMPATIBLE: x") }
        install(vm, output)
        assertTrue(vm.state.value.phase is ReinstallPrompt)
        assertTrue(vm.state.value.showReinstallDialog)

        answer = { status(PackageInstaller.STATUS_FAILURE_STORAGE) }
        install(vm, output)
        assertTrue((vm.state.value.phase as ErrorState).error.message.contains("Libere uns 2 GB"))

        // Aborted by the user: no message, only a new check.
        answer = { status(PackageInstaller.STATUS_FAILURE_ABORTED) }
        install(vm, output)
        await { (vm.state.value.phase as? Ready)?.plan is Install }
        assertTrue(apk.exists())
    }

    private fun status(code: Int) = Intent().putExtra(PackageInstaller.EXTRA_STATUS, code)

    /** Hands the worker's output to the view model as its work observer does, and runs it to the end. */
    private fun install(vm: LauncherViewModel, output: Data) {
        val job = vm.viewModelScope.launch { vm.handleDownloadResult(output) }
        await { !job.isActive }
    }

    /** The view model as MainActivity gets it, in the foreground, once its first check is done. */
    private fun start(): LauncherViewModel {
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        val vm = ViewModelProvider(store, ViewModelProvider.AndroidViewModelFactory(app))[LauncherViewModel::class.java]
        collector.launch { vm.eventFlow.collect { events += it } }
        await { vm.state.value.phase is Ready }
        return vm
    }

    /** The game as the system would have it installed, from that APK file. */
    private fun installGame(apk: File, versionCode: Long) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.otclientv8"
            longVersionCode = versionCode
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.otclientv8"
                sourceDir = apk.path
            }
        })
    }

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    private fun md5(bytes: ByteArray) = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    /** A session that keeps the bytes written to it and, on commit, sends back the status that [answer] gives. */
    @Implements(PackageInstaller.Session::class)
    class RecordingSession : ShadowPackageInstaller.ShadowSession() {
        @Implementation
        override fun openWrite(name: String, offsetBytes: Long, lengthBytes: Long): OutputStream {
            received.reset()
            return object : FilterOutputStream(super.openWrite(name, offsetBytes, lengthBytes)) {
                override fun write(b: Int) = received.write(b)
                override fun write(b: ByteArray, off: Int, len: Int) = received.write(b, off, len)
            }
        }

        @Implementation
        override fun commit(statusReceiver: IntentSender) {
            statusReceiver.sendIntent(RuntimeEnvironment.getApplication(), 0, answer(), null, null)
        }
    }

    companion object {
        private lateinit var data: File
        val received = ByteArrayOutputStream()
        var answer: () -> Intent = { Intent() }

        @BeforeClass
        @JvmStatic
        fun startServers() {
            val sample = File("stubs/sample").takeIf { it.isDirectory } ?: File("../stubs/sample")
            data = StandIns.prepare(sample, Files.createTempDirectory("oblanex-install").toFile())
            System.setProperty(Endpoints.PROPERTY, StandIns.start(data))
        }
    }
}
