/*
 * The hub's three jobs through the container that the app builds, against the stand-in servers: the
 * site's news and its cached copy, the control files of the hub's Drive folder, and the game
 * server's status.
 */
package com.oblanex.launcher.hub

import com.oblanex.launcher.Endpoints
import com.oblanex.launcher.OblaNexLauncherApp
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.Properties
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import standin.DriveStandIn
import standin.GameServerStandIn
import standin.NewsStandIn

@RunWith(RobolectricTestRunner::class)
class HubTest {
    @get:Rule
    val tmp = TemporaryFolder()
    /**
     * The container of the Application that Robolectric creates for each test.
     */
    private val container = (RuntimeEnvironment.getApplication() as OblaNexLauncherApp).container
    private val stops = mutableListOf<() -> Unit>()

    @After
    fun tearDown() {
        stops.forEach { it() }
        System.clearProperty(Endpoints.PROPERTY)
    }

    /**
     * Pairs have the form "from=to" and are joined with commas into Endpoints.PROPERTY.
     */
    private fun hosts(vararg pairs: String) {
        System.setProperty(Endpoints.PROPERTY, pairs.joinToString(","))
    }

    @Test
    fun newsParsedAndTheCachedCopyUsedWhenTheSiteFails() {
        val json = tmp.newFile("news.json")
        // r2's blank title drops it. Stats that are not two-element lists are dropped, the number
        // 10 becomes "10", and the relative art is resolved against the site's address.
        json.writeText(
            """{"releases":[
              {"id":"r1","title":"Nova temporada","art":"/img/t.png","stats":[["Poder","50"],["Nível",10],["Só um"],{"x":1}],"novo":1},
              {"id":"r2","title":"  "},
              {"id":"r3","title":"Arte externa","art":"https://cdn.example/a.png"}]}"""
        )
        val site = NewsStandIn(json).also { stops += it::stop }
        hosts("https://site.example=http://127.0.0.1:${site.port()}")

        val news = container.newsRepository.loadHubNews()
        assertEquals(listOf("r1", "r3"), news.map { it.id })
        assertEquals("https://site.example/img/t.png", news[0].artUrl)
        assertEquals(listOf("Poder" to "50", "Nível" to "10"), news[0].stats)
        assertEquals("https://cdn.example/a.png", news[1].artUrl)

        // A reply without items (here a 404) keeps the cached copy, and so does a site that is down.
        json.delete()
        assertEquals(news, container.newsRepository.loadHubNews())
        site.stop()
        assertEquals(news, container.newsRepository.loadHubNews())
        // The down site is logged under HubData.
        assertTrue(ShadowLog.getLogsForTag("HubData").any { it.msg.startsWith("Novidades do site indisponíveis") })
    }

    @Test
    fun controlFilesRead() {
        val hub = File(tmp.root, "drive/hub").apply { mkdirs() }
        // A BOM, surrounding spaces and the CRLF are stripped from the notice.
        File(hub, "aviso.txt").writeText("\uFEFF  Evento em dobro hoje!\r\n")
        // A maintenance file with only whitespace yields the default text; with no file the value
        // is null.
        File(hub, "manutencao.txt").writeText("  \r\n")
        // The comment, past, impossible (31 April), undated lines and the extra third field are
        // dropped, and the rest are sorted by date. Of five future events, the latest, E5, is not
        // in the result.
        File(hub, "eventos.txt").writeText(
            """
            # comentário
            E5 | 5/1/2099
            E1 | 01/01/2099 10:00
            Passado | 01/01/2000 10:00
            Data impossível | 31/04/2099
            Sem data
            E3 | 3/1/2099 | ignorado
            E2 | 2/1/2099 23:00
            E4 | 4/1/2099
            """.trimIndent()
        )
        // The ids file maps YOUR_HUB_FOLDER_ID to the folder "hub".
        val drive = DriveStandIn(File(tmp.root, "drive"), Properties().apply { setProperty("YOUR_HUB_FOLDER_ID", "hub") })
        stops += drive::stop
        val local = "http://127.0.0.1:${drive.port()}"
        hosts("https://www.googleapis.com=$local", "https://drive.usercontent.google.com=$local")

        val control = runBlocking { container.hubRepository.loadHubData() }
        assertEquals("Evento em dobro hoje!", control.aviso)
        assertEquals("Servidor em manutenção.", control.manutencao)
        val events = control.eventos.map { it as HubEvent }
        assertEquals(listOf("E1", "E2", "E3", "E4"), events.map { it.name })
        // Times are read at UTC-3, so E1's 10:00 on 01/01/2099 is 13:00 UTC.
        val e1 = OffsetDateTime.of(2099, 1, 1, 10, 0, 0, 0, ZoneOffset.ofHours(-3)).toInstant().toEpochMilli()
        assertEquals(e1, events[0].endsAtMillis)

        // No maintenance file: no maintenance.
        File(hub, "manutencao.txt").delete()
        assertNull(runBlocking { container.hubRepository.loadHubData() }.manutencao)
    }

    @Test
    fun serverOnlineWithPingAndPlayersThenOfflineWhenNothingListens() {
        // The first argument is the count the status reports as jogadores, 37 here.
        val server = GameServerStandIn(37, 100).also { stops += { it.stop() } }
        hosts("203.0.113.10:7171=127.0.0.1:${server.port()}")
        val checker = container.serverStatusChecker

        val online = runBlocking { checker.getServerStatus() }
        assertTrue(online.online)
        assertNotNull(online.pingMs)
        assertEquals(37, online.jogadores)

        // Within 330 s the count is not asked again: the kept one is shown.
        val other = GameServerStandIn(5, 100).also { stops += { it.stop() } }
        hosts("203.0.113.10:7171=127.0.0.1:${other.port()}")
        // The second server's 5 players are not asked for; the kept 37 is shown.
        assertEquals(37, runBlocking { checker.getServerStatus() }.jogadores)

        // A port is bound and at once released, so nothing listens on it.
        val closed = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { it.localPort }
        hosts("203.0.113.10:7171=127.0.0.1:$closed")
        val started = System.nanoTime()
        val offline = runBlocking { checker.getServerStatus() }
        assertFalse(offline.online)
        assertNull(offline.pingMs)
        assertNull(offline.jogadores)
        // Asked once more 1.5 s after the offline answer.
        assertTrue(System.nanoTime() - started >= 1_500_000_000L)
    }
}
