/*
 * Builds the hub's control state from plain text files kept in one cloud folder. loadHubData lists
 * the folder once and indexes its files by name. It then reads each control file through the same
 * retry call, and a read that fails is logged and handled like an absent file. Notice and
 * maintenance text are trimmed and capped, while the events text goes through parseEvents, which
 * keeps only upcoming deadlines.
 */
package com.oblanex.launcher.hub

import app.download.DownloadHub
import com.oblanex.launcher.network.CloudEntry
import com.oblanex.launcher.network.DriveRequestJob
import logging.Logger
import kotlinx.coroutines.CancellationException
import java.time.OffsetDateTime
import java.time.ZoneOffset

class HubRepository(
    private val client: DownloadHub,
    private val logger: Logger,
) {
    // Lê os 3 arquivos de controle (texto puro) da pasta do Hub.
    // Cada um é opcional: ausente = sem aviso correspondente.
    suspend fun loadHubData(): ControlState {
        // Modo 1: listagem da pasta; modo 0: conteúdo de um arquivo.
        val files = client.retryRead(DriveRequestJob(client, "YOUR_HUB_FOLDER_ID", null, 1)) as List<CloudEntry>
        // Folders are dropped before indexing, and if two files share a name, associateBy keeps
        // the last one.
        val byName = files.filterNot { it.isFolder }.associateBy { it.name }

        // Returns null both for a file that is absent and for one whose read fails, so callers
        // treat the two cases alike; a cancelled load stops here.
        suspend fun file(name: String): String? {
            val entry = byName[name] ?: return null
            return try {
                client.retryRead(DriveRequestJob(client, entry.id, null, 0)) as String
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                logger.warn("HubData", "Falha ao ler $name: ${e.message}")
                null
            }
        }

        val notice = (file("aviso.txt") ?: "").clean()
        // A missing maintenance file stays null, but an existing blank one gets the default
        // message.
        val maintenance = file("manutencao.txt")?.clean()?.ifEmpty { "Servidor em manutenção." }
        val events = parseEvents(file("eventos.txt"))

        return ControlState(notice, maintenance, events)
    }

    // Uma linha por evento: `Nome do Evento | DD/MM/AAAA` ou
    // `Nome do Evento | DD/MM/AAAA HH:MM` (horário de Brasília). Sem horário o
    // evento encerra às 23:59. Linhas iniciadas por `#` são ignoradas. Eventos
    // encerrados somem sozinhos, e só os próximos 4 vencimentos são mantidos.
    private fun parseEvents(raw: String?): List<HubEvent> {
        val now = System.currentTimeMillis()
        val out = ArrayList<HubEvent>()
        val lineRegex = Regex("""^(\d{1,2})/(\d{1,2})/(\d{4})(?:\s+(\d{1,2}):(\d{2}))?$""")
        // Stripping the BOM and carriage returns first lets files saved with CRLF endings parse
        // line by line.
        raw.orEmpty().removePrefix("\uFEFF").replace("\r", "").trim().lines().forEach { line ->
            val trimmed = line.trim()
            if (trimmed.isEmpty() || trimmed.startsWith("#")) return@forEach
            // Text after a second pipe is ignored, and a line with no pipe has an empty date part,
            // so it fails the regex.
            val parts = trimmed.split('|').map { it.trim() }
            val name = parts.getOrNull(0).orEmpty()
            val whenStr = parts.getOrNull(1).orEmpty()
            if (name.isEmpty()) return@forEach
            val m = lineRegex.matchEntire(whenStr) ?: return@forEach
            val day = m.groupValues[1]
            val month = m.groupValues[2]
            val year = m.groupValues[3]
            // With no time given, the groups are empty, so the event ends at 23:59 at offset
            // -03:00 on that day.
            val hour = m.groupValues[4].ifEmpty { "23" }
            val minute = m.groupValues[5].ifEmpty { "59" }
            // Out-of-range values such as day 31 in April or hour 25 make OffsetDateTime.of throw,
            // so that line is skipped.
            val endsAt = runCatching {
                OffsetDateTime.of(
                    year.toInt(), month.toInt(), day.toInt(), hour.toInt(), minute.toInt(), 0, 0,
                    ZoneOffset.ofHours(-3)
                ).toInstant().toEpochMilli()
            }.getOrNull() ?: return@forEach
            // An event ending at exactly the current millisecond is dropped, and names are cut to
            // 60 characters.
            if (endsAt > now) out.add(HubEvent(name.take(60), endsAt))
        }
        return out.sortedBy { it.endsAtMillis }.take(4)
    }

    /**
     * Keeps at most 300 characters, counted after BOM removal and trimming.
     */
    private fun String.clean() = removePrefix("\uFEFF").replace("\r", "").trim().take(300)
}
