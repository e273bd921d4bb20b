/*
 * Serializable APK entry: file, MD5 checksum and byte size; tail defaults to empty.
 */
package com.oblanex.launcher.update

import kotlinx.serialization.Serializable

@Serializable
data class ApkDto(
    val file: String,
    val md5: String,
    val size: Long,
    val tail: String = ""
)
