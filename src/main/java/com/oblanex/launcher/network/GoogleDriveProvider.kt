/*
 * Holds serializable shapes for Drive file metadata and paged listings; every field has a default,
 * so missing JSON keys decode without error.
 */
package com.oblanex.launcher.network

class GoogleDriveProvider {
    @kotlinx.serialization.Serializable
    data class DriveFileDto(
        val id: String = "",
        val name: String = "",
        val size: String? = null,
        val md5Checksum: String? = null,
        val mimeType: String? = null,
    )

    @kotlinx.serialization.Serializable
    data class DriveListDto(
        val files: List<DriveFileDto> = emptyList(),
        val nextPageToken: String? = null,
    )
}
