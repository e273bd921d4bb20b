/*
 * The update check's decisions and the preparation of a patch or a full APK, through the
 * container's UpdateManager against the Drive stand-in.
 */
package app.patch

import app.update.NoSpaceError
import app.update.DownloadProgress
import app.update.Install
import app.update.Publishing
import app.update.Reinstall
import app.update.Unsupported
import app.update.UpToDate
import app.update.Update
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowStatFs
import standin.StandIns

/**
 * The Robolectric runner is needed because GameRelease takes the Application from
 * RuntimeEnvironment and registers the game in the shadow PackageManager.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateManagerTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private lateinit var release: GameRelease
    /**
     * This is a getter rather than a stored value, so the container's manager is read only after
     * setUp has built the release.
     */
    private val manager get() = release.app.container.updateManager
    /**
     * Holds every progress text that check and prepare report, so a test can tell which phases
     * ran.
     */
    private val steps = mutableListOf<String>()

    @Before
    fun setUp() {
        release = GameRelease(tmp.newFolder())
    }

    @After
    fun tearDown() = release.stop()

    /**
     * runBlocking waits for the suspend call; the callback's second argument is ignored.
     */
    private fun check(): Update = runBlocking { manager.checkForUpdates { text, _ -> steps += text } }

    private fun prepare(install: Install): PatchSource =
        runBlocking { manager.prepareApk(install, false) { p: DownloadProgress -> steps += p.label } }

    @Test
    fun checkComparesTheInstalledGameWithWhatIsPublished() {
        // No package is registered yet, so the check offers the full APK as a first install with
        // no patch.
        val first = check() as Install
        assertTrue(first.firstInstall)
        assertNull(first.patch)
        assertEquals(GameRelease.md5(release.newApk), first.full.md5)

        // The old APK's MD5 equals the patch's "from" digest in apk.json, so the offer now carries
        // that patch.
        release.install(release.oldApk)
        val update = check() as Install
        assertEquals(GameRelease.md5(release.oldApk), update.patch!!.from)
        assertFalse(update.firstInstall)

        val installed = File(tmp.root, "installed.apk")
        release.newApk.copyTo(installed)
        release.install(installed)
        assertEquals(UpToDate("1.0.0"), check())
        // The second check takes the MD5 kept in the store: the same file with other bytes still
        // counts as up to date.
        installed.writeBytes(ByteArray(installed.length().toInt()))
        assertEquals(UpToDate("1.0.0"), check())

        // The same file, now with a signature, is answered with Reinstall instead of UpToDate.
        release.install(installed, cert = byteArrayOf(1, 2, 3))
        assertTrue(check() is Reinstall)
    }

    @Test
    fun checkByTheTailOfTheApkWhenItIsPublished() {
        // The new APK is under 1 MiB: its tail is the whole file.
        release.publish(StandIns.ABI, tail = GameRelease.md5(release.newApk).uppercase())
        val installed = File(tmp.root, "installed.apk")
        release.newApk.copyTo(installed)
        release.install(installed)
        assertEquals(UpToDate("1.0.0"), check())

        release.install(release.oldApk)
        // With a tail published, the old APK gets the full APK with no patch.
        assertNull((check() as Install).patch)
    }

    @Test
    fun checkWithoutTheDevicesApk() {
        // apk.json names a file that is not in the Drive folder, so the release counts as still
        // being published.
        release.publish(StandIns.ABI, file = "apks/ainda-subindo.apk")
        assertEquals(Publishing("1.0.0", isInstalled = false), check())

        // "mips" is not the device's ABI, so no APK fits the device.
        release.publish("mips")
        assertTrue(check() is Unsupported)
    }

    @Test
    fun aPatchThatDoesNotFitTheInstalledApkFallsBackToTheFullApk() {
        release.install(release.oldApk)
        val install = check() as Install
        // The installed APK is no longer the size that the patch's header names.
        release.install(File(tmp.root, "other.apk").apply { writeBytes(release.oldApk.readBytes() + 1) })
        val prepared = prepare(install) as FullUpdate

        assertArrayEquals(release.newApk.readBytes(), prepared.apk.readBytes())
    }

    @Test
    fun withoutSpaceForThePatchNoFullApkIsTried() {
        release.install(release.oldApk)
        val install = check() as Install
        // With 1000 free blocks of 4 KiB, about 4 MB is left, too little for the patch.
        ShadowStatFs.registerStats(File(release.app.filesDir, "downloads"), 1 shl 20, 1000, 1000)
        try {
            prepare(install)
            fail()
        } catch (e: PatchException) {
            assertTrue(e.cause is NoSpaceError)
            // No "Baixando" step was reported, so the failure came before any download began.
            assertFalse(steps.any { it.startsWith("Baixando") })
        }
    }
}
