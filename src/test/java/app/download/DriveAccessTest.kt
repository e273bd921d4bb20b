/*
 * Drive access through the container's Drive client (DownloadHub), against the Drive stand-in: a
 * folder listed across two pages, a text file read, one file's metadata, a download resuming a
 * partial file, a 404 that stops at once and an API refusal followed by the direct-download link.
 */
package app.download

import com.oblanex.launcher.Endpoints
import com.oblanex.launcher.OblaNexLauncherApp
import com.oblanex.launcher.network.CloudEntry
import com.oblanex.launcher.network.CloudFileMetadata
import com.oblanex.launcher.network.DriveRequestJob
import com.oblanex.launcher.network.FileMetadataFetcher
import com.oblanex.launcher.network.HttpStatusException
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.Properties
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import standin.DriveStandIn

/**
 * Each test builds its own tree under root, starts DriveStandIn over it and maps the app's Drive
 * hosts to local servers through the Endpoints.PROPERTY system property, so the container's Drive
 * client talks only to servers the test started.
 */
@RunWith(RobolectricTestRunner::class)
class DriveAccessTest {
    @get:Rule
    val tmp = TemporaryFolder()
    /**
     * The same Drive client the app's container hands out; tests change only where its hosts
     * point, never the client itself.
     */
    private val drive = (RuntimeEnvironment.getApplication() as OblaNexLauncherApp).container.drive
    /**
     * Stop actions of every server a test starts; tearDown runs them all so no server outlives its
     * test.
     */
    private val stops = mutableListOf<() -> Unit>()
    /**
     * Lazy, because TemporaryFolder only creates its directory when the rule runs before the test;
     * calling newFolder while the class is constructed would fail.
     */
    private val root by lazy { tmp.newFolder("drive") }

    @After
    fun tearDown() {
        // Servers are stopped first, then the mapping is cleared, so no later test inherits this
        // test's endpoints.
        stops.forEach { it() }
        System.clearProperty(Endpoints.PROPERTY)
    }

    /** Starts the stand-in over root; api / direct send that Drive host elsewhere. */
    private fun standIn(ids: Properties = Properties(), api: String? = null, direct: String? = null) {
        // The ids map goes from a Drive file id to a path under root, as fileMetadataRead uses it.
        val standIn = DriveStandIn(root, ids).also { stops += it::stop }
        val local = "http://127.0.0.1:${standIn.port()}"
        // The value is comma-separated host=address pairs; with api set to a 404 server, for
        // example, API requests reach that server while direct-download requests still reach
        // DriveStandIn.
        System.setProperty(
            Endpoints.PROPERTY,
            "https://www.googleapis.com=${api ?: local},https://drive.usercontent.google.com=${direct ?: local}",
        )
    }

    /** A server that answers every request with this status, counting them. */
    private fun answering(status: Int): Pair<String, AtomicInteger> {
        val hits = AtomicInteger()
        // Port 0 lets the system pick a free port, read back from server.address below.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            hits.incrementAndGet()
            // A length of -1 sends the status with no body.
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
        }
        server.start()
        stops += { server.stop(0) }
        return "http://127.0.0.1:${server.address.port}" to hits
    }

    /**
     * Lower-case hex digest, the form the CloudEntry and CloudFileMetadata checksums are compared
     * in.
     */
    private fun md5(bytes: ByteArray) = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    @Test
    fun folderListedAcrossTwoPages() = runBlocking {
        val folder = File(root, "big").apply { mkdirs() }
        // 1000 files plus the folder "sub" make 1001 items, one more than a single page holds.
        for (i in 0 until 1000) {
            File(folder, "f%04d.txt".format(i)).writeText("$i")
        }
        File(folder, "sub").mkdirs()
        standIn()

        // The stand-in sends at most 1000 items a page, so the folder "sub" comes on the second.
        val entries: List<CloudEntry> = drive.retryRead(DriveRequestJob(drive, "big", null, 1))
        assertEquals(1001, entries.size)
        // Ids are the path under root with "~" for "/", so big/f0000.txt becomes "big~f0000.txt";
        // size 1 and the MD5 of "0" come from writing i = 0.
        assertEquals(CloudEntry("big~f0000.txt", "f0000.txt", 1, md5("0".toByteArray()), false), entries.first())
        // A folder entry has size 0, an empty checksum and the folder flag set.
        assertEquals(CloudEntry("big~sub", "sub", 0, "", true), entries.last())
    }

    @Test
    fun textFileReadAndAnHtmlPageRefused() = runBlocking {
        File(root, "hub").mkdirs()
        // The text starts with a byte order mark, which the read below must drop.
        File(root, "hub/aviso.txt").writeText("\uFEFFBem-vindo!\n")
        // Leading spaces before the DOCTYPE must not hide that the reply is a page.
        File(root, "hub/page.txt").writeText("  <!DOCTYPE html><html><body>Aguarde</body></html>")
        standIn()

        assertEquals("Bem-vindo!\n", drive.retryRead<String>(DriveRequestJob(drive, "hub~aviso.txt", null, 0)))
        // run() is called directly, without retryRead, so the refusal comes back as one
        // IOException.
        val refused = runCatching { DriveRequestJob(drive, "hub~page.txt", null, 0).run() }.exceptionOrNull()
        assertTrue(refused is IOException && refused.message == "Drive devolveu uma página no lugar de hub~page.txt")
    }

    @Test
    fun fileMetadataRead() = runBlocking {
        val apk = File(root, "apks/game.apk").apply { parentFile!!.mkdirs() }
        apk.writeBytes(ByteArray(3000) { it.toByte() })
        standIn(Properties().apply { setProperty("1nH2IoazRYgI5_VHYmnJTZsz_RBnyzeOd", "apks/game.apk") })

        // The fetcher is the block withContext runs, so the metadata request runs on the IO
        // dispatcher.
        val metadata = withContext(Dispatchers.IO, FileMetadataFetcher(drive))
        assertEquals(CloudFileMetadata("game.apk", 3000, md5(apk.readBytes())), metadata)
    }

    @Test
    fun downloadResumesAPartialFile() = runBlocking {
        // The it % 251 pattern differs from the zeros of the partial file, so each region shows
        // where its bytes came from.
        val source = File(root, "game.apk").apply { writeBytes(ByteArray(200_000) { (it % 251).toByte() }) }
        standIn()
        // The partial file holds zeros, unlike the source: only a ranged reply (206) leaves them.
        val target = File(tmp.root, "downloads/game.apk").apply { parentFile!!.mkdirs() }
        // 50,000 zero bytes already on disk: the download should resume there and fetch only the
        // remaining 150,000.
        target.writeBytes(ByteArray(50_000))
        val reports = mutableListOf<Pair<Long, Long>>()

        // The last lambda is called before another attempt; fail there makes any retry break the
        // test.
        drive.downloadWithRetries("game.apk", target, 200_000, { done, total -> reports += done to total }) { _, _ ->
            fail("no second attempt expected")
        }
        val bytes = target.readBytes()
        assertEquals(200_000, bytes.size)
        // Zeros still at the start prove the first 50,000 bytes were not fetched again.
        assertTrue(bytes.copyOfRange(0, 50_000).all { it == 0.toByte() })
        assertArrayEquals(source.readBytes().copyOfRange(50_000, 200_000), bytes.copyOfRange(50_000, 200_000))
        // The final progress report shows the full size done out of the full size.
        assertEquals(200_000L to 200_000L, reports.last())
    }

    @Test
    fun missingFileStopsAtOnce() = runBlocking {
        // The direct server answers 200 only to count any fallback; a 404 must not reach it.
        val (api, apiHits) = answering(404)
        val (direct, directHits) = answering(200)
        standIn(api = api, direct = direct)

        val error = runCatching { drive.retryRead<String>(DriveRequestJob(drive, "nada.txt", null, 0)) }.exceptionOrNull()
        // The 404 surfaces as HttpStatusException with its status code and a message naming the
        // file.
        assertEquals(404, (error as HttpStatusException).statusCode)
        assertEquals("Arquivo nada.txt não encontrado no Drive.", error.message)
        // One request, no retry, and the direct-download link is not tried.
        assertEquals(1, apiHits.get())
        assertEquals(0, directHits.get())
    }

    @Test
    fun apiRefusalFollowedByTheDirectLink() = runBlocking {
        val source = File(root, "game.apk").apply { writeBytes(ByteArray(70_000) { (it % 7).toByte() }) }
        // API requests get 403; direct is left null, so the direct link still reaches DriveStandIn
        // and serves the file.
        val (api, apiHits) = answering(403)
        standIn(api = api)
        val target = File(tmp.root, "game.apk")

        drive.downloadWithRetries("game.apk", target, 70_000, { _, _ -> }) { _, _ -> fail("no second attempt expected") }
        assertArrayEquals(source.readBytes(), target.readBytes())
        // One API hit: the 403 is not retried before switching to the direct link.
        assertEquals(1, apiHits.get())
        // ShadowLog keeps Log calls by tag, so the fallback is seen in the warning the provider
        // writes.
        assertTrue(
            ShadowLog.getLogsForTag("GoogleDriveProvider")
                .any { it.msg == "API do Drive recusou game.apk (403); indo pelo link alternativo" },
        )
    }
}
