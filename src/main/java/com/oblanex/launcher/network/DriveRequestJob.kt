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
    suspend fun run(): Any = when (mode) {
        0 -> withContext(Dispatchers.IO) { DriveFileContentReader(downloader, fileId).run() }
        else -> withContext(Dispatchers.IO) { DriveFolderLister(downloader, fileId).run() }
    }
}
