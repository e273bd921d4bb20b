/*
 * The view model as MainActivity gets it (the Application from the manifest, its container, the
 * default factory), against the stand-in servers: the hub and the check at start, and what each
 * control of the screen does. Robolectric's PackageManager stands for the phone's.
 */
package app.launcher2

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.update.Downloading
import app.update.Install
import app.update.LauncherEvent
import app.update.Ready
import app.update.Reinstall
import app.update.ShowMessage
import app.update.UpToDate
import com.oblanex.launcher.Endpoints
import com.oblanex.launcher.OblaNexLauncherApp
import com.oblanex.launcher.hub.NewsItem
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSigningInfo
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.util.ReflectionHelpers
import standin.StandIns

/**
 * Each test makes the view model the way the activity does, drives it only through its public
 * controls and waits by idling the main looper, since replies from the servers are posted back to
 * the main thread from other threads.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherViewModelTest {
    private val app = RuntimeEnvironment.getApplication() as OblaNexLauncherApp
    private val store = ViewModelStore()
    /**
     * Events from every view model start() makes pile up here in order, so tests read the last or
     * the only one.
     */
    private val events = mutableListOf<LauncherEvent>()
    /**
     * Unconfined makes each collect start inside launch, before start() returns, so no event sent
     * right after creation is missed.
     */
    private val collector = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        // Collectors are cancelled before the store is cleared, so no ended view model keeps
        // feeding events.
        collector.cancel()
        // The unique download work is cancelled so a run left from one test cannot finish inside
        // the next.
        WorkManager.getInstance(app).cancelAllWork()
        store.clear()
        // Only upToDateOpensTheGameExceptDuringMaintenance writes this file; deleting it keeps
        // later tests out of maintenance.
        File(data, "drive/hub/manutencao.txt").delete()
        // Robolectric keeps this permission between tests: each test starts without it.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(false)
    }

    @Test
    fun startShowsTheHubAndTheCheck() {
        val vm = start()
        // The hub parts and the check arrive separately, so the wait holds until all four are
        // filled.
        await { with(vm.state.value) { news.isNotEmpty() && server != null && control.aviso.isNotEmpty() && phase is Ready } }
        val state = vm.state.value
        assertEquals("Nova temporada de inverno", (state.news[0] as NewsItem).title)
        assertTrue(state.control.aviso.startsWith("Bem-vindo ao OblaNex!"))
        assertTrue(state.server.online)
        assertEquals(37, state.server.jogadores)
        // No game is installed in this test, so the plan is a first install.
        assertTrue(((state.phase as Ready).plan as Install).firstInstall)
        // Clearing ends the first view model before a second is made over the same Application.
        store.clear()

        // A new start shows the news kept on disk before asking the site again.
        val again = ViewModelProvider(ViewModelStore(), ViewModelProvider.AndroidViewModelFactory(app))[LauncherViewModel::class.java]
        assertEquals(state.news, again.state.value.news)
    }

    @Test
    fun checkAgainShowsTheCheckThenItsResult() {
        val vm = start()
        await { vm.state.value.phase is Ready }
        // The phase switches to Checking within the call, so the assertion right after sees it
        // before any server reply.
        vm.checkForUpdates(false)
        assertEquals("Procurando atualizações…", (vm.state.value.phase as app.update.Checking).text)
        await { vm.state.value.phase is Ready }
    }

    @Test
    fun mainActionDownloadsAndCancelChecksAgain() {
        // Permission to request installs is granted, so the main action goes on to downloading.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val vm = start()
        await { vm.state.value.phase is Ready }
        // With an Install plan the main action enqueues the unique download work and switches to
        // Downloading at once.
        vm.onMainAction()
        assertTrue(vm.state.value.phase is Downloading)
        assertEquals(1, running().size)

        // Cancelling must both end the work and lead to a new check that returns to Ready.
        vm.onCancelClicked()
        await { running().isEmpty() && vm.state.value.phase is Ready }
    }

    @Test
    fun downloadDoneInTheBackgroundInstallsOnReturnWithoutACheck() {
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        // A fresh WorkManager on a phone with room and working internet access, so the download runs.
        ShadowStatFs.registerStats(File(app.filesDir, "downloads"), 1 shl 20, 1 shl 20, 1 shl 20)
        // A new WorkManagerImpl built from the app's own configuration takes over before the view
        // model enqueues anything.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Internet plus validated capability on the active network lets the worker's
        // connected-network constraint pass.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val vm = start()
        await { vm.state.value.phase is Ready }
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // CREATED puts the process in the background before the download starts.
        process.currentState = Lifecycle.State.CREATED
        vm.onMainAction()
        // The work succeeds while the app is in the background, yet the phase stays Downloading:
        // the result is not acted on there.
        await { WorkManager.getInstance(app).getWorkInfosForUniqueWork("oblanex_apk_download").get().single().state == WorkInfo.State.SUCCEEDED }
        assertTrue(vm.state.value.phase is Downloading)

        // Back to RESUMED, the foreground state the view model reacts to.
        process.currentState = Lifecycle.State.RESUMED
        // Back in the foreground no check starts beside the install, which goes on to the
        // installer's answer.
        assertTrue(vm.state.value.phase is Downloading)
        // The wait ends when the install of the finished download moves the phase on.
        await { vm.state.value.phase !is Downloading }
    }

    @Test
    fun upToDateOpensTheGameExceptDuringMaintenance() {
        // Installed from the published APK itself with no signer, so the check finds the game up
        // to date.
        installGame(null)
        val vm = start()
        await { (vm.state.value.phase as? Ready)?.plan is UpToDate }
        vm.onMainAction()
        // nextStartedActivity takes the intent the main action started; its package shows the game
        // was launched.
        assertEquals("com.otclientv8", shadowOf(app).nextStartedActivity.component?.packageName)

        // This file in the hub folder turns maintenance on for the next start; tearDown deletes
        // it.
        File(data, "drive/hub/manutencao.txt").writeText("Voltamos às 18h.")
        store.clear()
        val again = start()
        // The wait holds for the maintenance field too, since the phase may be Ready before the
        // hub is read.
        await { again.state.value.control.manutencao != null && again.state.value.phase is Ready }
        again.onMainAction()
        assertEquals(ShowMessage("Servidor em manutenção. Volte daqui a pouco!"), events.last())
        // Null shows that no activity was started during maintenance.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun reinstallDialogDismissesOrRemovesTheGameAndInstallsAgain() {
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        // A game signed with Signature("0102") leads the check to a Reinstall plan, as the wait
        // below requires.
        installGame(Signature("0102"))
        val vm = start()
        await { (vm.state.value.phase as? Ready)?.plan is Reinstall }
        vm.onMainAction()
        assertTrue(vm.state.value.showReinstallDialog)
        vm.onReinstallDismissed()
        assertFalse(vm.state.value.showReinstallDialog)

        vm.onMainAction()
        // Confirming closes the dialog and starts an ACTION_DELETE activity for the game.
        vm.onReinstallConfirmed()
        assertFalse(vm.state.value.showReinstallDialog)
        assertEquals(Intent.ACTION_DELETE, shadowOf(app).nextStartedActivity.action)
        // The package is removed here as the system would after the uninstall; onPhaseChanged then
        // lets the view model see the game gone and start downloading.
        shadowOf(app.packageManager).removePackage("com.otclientv8")
        vm.onPhaseChanged()
        await { vm.state.value.phase is Downloading }
        assertEquals(1, running().size)
    }

    /** Makes the view model as MainActivity's viewModels() does, with the app in the foreground. */
    private fun start(): LauncherViewModel {
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        // The same store gives back the same instance until it is cleared, so a second start()
        // without clear reuses the view model.
        val vm = ViewModelProvider(store, ViewModelProvider.AndroidViewModelFactory(app))[LauncherViewModel::class.java]
        collector.launch { vm.eventFlow.collect { events += it } }
        return vm
    }

    /** The published game APK installed as the system would, with a launcher activity; signer given or none. */
    private fun installGame(signer: Signature?) {
        val apk = File(data, "drive/root/apks/otclient.apk")
        val info = PackageInfo().apply {
            packageName = "com.otclientv8"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.otclientv8"
                sourceDir = apk.path
                publicSourceDir = apk.path
            }
            if (signer != null) {
                // SigningInfo's constructor is not public, so it is called through reflection and
                // its signatures set on the shadow.
                signingInfo = ReflectionHelpers.callConstructor(SigningInfo::class.java)
                Shadow.extract<ShadowSigningInfo>(signingInfo).setSignatures(arrayOf(signer))
            }
        }
        val pm = shadowOf(app.packageManager)
        pm.installPackage(info)
        val main = ComponentName("com.otclientv8", "com.otclientv8.MainActivity")
        // The launcher activity gives the package a main intent, which the main action uses to
        // open the game.
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    private fun running(): List<WorkInfo> =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork("oblanex_apk_download").get().filter { !it.state.isFinished }

    /** Runs the main looper until the condition holds (the stand-ins answer on other threads). */
    private fun await(condition: () -> Boolean) {
        // A 20-second deadline; past it, check throws IllegalStateException with "timed out".
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            // Idling runs every task posted to the main thread, which is where replies from the
            // servers' threads take effect.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(50)
        }
    }

    companion object {
        private lateinit var data: File

        @BeforeClass
        @JvmStatic
        fun startServers() {
            // The path is relative to the working directory, so the parent directory is tried when
            // the run starts elsewhere.
            val sample = File("stubs/sample").takeIf { it.isDirectory } ?: File("../stubs/sample")
            // A copy in a temp directory lets tests write files such as the maintenance notice
            // without touching the sample.
            data = StandIns.prepare(sample, Files.createTempDirectory("oblanex-vm").toFile())
            // StandIns.start returns the host mapping, set once for every test in the class.
            System.setProperty(Endpoints.PROPERTY, StandIns.start(data))
        }
    }
}
