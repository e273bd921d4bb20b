/*
 * Runs a DriveFileContentReader when mode is 0 and a DriveFolderLister for any other mode, both on
 * the IO dispatcher, returning the result as Any.
 */
package com.oblanex.launcher.network

import app.download.DownloadHub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DriveRequestJob(
    private val mode: Int,
    private val downloader: DownloadHub,
    private val fileId: String,
) {
    /** The shape its callers build it in: (hub, id, continuation, mode). */
    constructor(downloader: DownloadHub, fileId: String, continuation: Any?, mode: Int) : this(mode, downloader, fileId)

    suspend fun run(): Any = when (mode) {
        0 -> withContext(Dispatchers.IO) { DriveFileContentReader(downloader, fileId, null).o(Unit) }
        else -> withContext(Dispatchers.IO) { DriveFolderLister(downloader, fileId, null).o(Unit) }
    }
}

/** The metadata fetch as the block that UpdateRepository hands to withContext. */
fun FileMetadataFetcher(downloader: DownloadHub): suspend kotlinx.coroutines.CoroutineScope.() -> CloudFileMetadata =
    { FileMetadataFetcher(downloader, null).o(Unit) as CloudFileMetadata }
