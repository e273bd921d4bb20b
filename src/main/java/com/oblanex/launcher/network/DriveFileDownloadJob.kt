/*
 * Downloads one Drive file into destination, first through the Drive API URL from resumeOffset,
 * then through the public download link on any HTTP error except 404.
 */
package com.oblanex.launcher.network

import app.download.DownloadHub
import com.oblanex.launcher.Endpoints
import logging.Logger
import progress.DownloadProgress

import java.io.File

class DriveFileDownloadJob(
    private val destination: File,
    private val downloader: DownloadHub,
    private val fileId: String,
    private val resumeOffset: Long,
    private val progress: DownloadProgress,
) {
    suspend fun run() {
        // Creates missing parent folders so the download can write the file.
        destination.parentFile?.mkdirs()
        try {
            val url = Endpoints.map("https://www.googleapis.com/drive/v3/files/$fileId?alt=media") +
                "&key=YOUR_GOOGLE_API_KEY"
            DownloadHub.downloadToFile(downloader, url, fileId, destination, resumeOffset, progress)
        } catch (e: HttpStatusException) {
            val fallbackUrl = Endpoints.map("https://drive.usercontent.google.com/download?id=$fileId" +
                "&export=download&confirm=t")
            when (e.statusCode) {
                // A 404 is rethrown unchanged; only other status codes reach the fallback link.
                404 -> throw e
                else -> {
                    (downloader.second as Logger).log(
                        "GoogleDriveProvider",
                        "API do Drive recusou $fileId (${e.statusCode}); indo pelo link alternativo",
                    )
                    // Resumes from whatever the failed first attempt left on disk, e.g. 4096 bytes
                    // already written means the fallback starts at 4096.
                    val fallbackOffset = if (destination.exists()) destination.length() else 0L
                    DownloadHub.downloadToFile(downloader, fallbackUrl, fileId, destination, fallbackOffset, progress)
                }
            }
        }
    }
}
