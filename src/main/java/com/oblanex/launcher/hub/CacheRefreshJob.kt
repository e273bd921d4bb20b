/*
 * Builds a ServerStatus from the checker, asking once more 1.5 s later when the first answer is
 * offline, and reuses the players value kept in cache.source between refreshes.
 */
package com.oblanex.launcher.hub

import kotlinx.coroutines.delay

class CacheRefreshJob(
    private val cache: ServerStatusChecker,
) {
    suspend fun run(): ServerStatus {
        // The player count is refreshed at most every 330 seconds
        val shouldUpdatePlayers = System.currentTimeMillis() -
            cache.remaining >= 330_000L
        var status = cache.queryStatus(shouldUpdatePlayers)
        if (!status.online) {
            delay(1_500)
            status = cache.queryStatus(shouldUpdatePlayers)
        }
        if (shouldUpdatePlayers && status.online) {
            cache.remaining = System.currentTimeMillis()
            cache.source = status.jogadores ?: cache.source
        }
        // An offline result clears the kept players value, so none is reported.
        if (!status.online) cache.source = null
        return ServerStatus(status.online, status.pingMs, cache.source as Int?)
    }
}

/** The status the hub polls: one CacheRefreshJob over the values this checker keeps. */
suspend fun ServerStatusChecker.getServerStatus(): ServerStatus = CacheRefreshJob(this).run()
