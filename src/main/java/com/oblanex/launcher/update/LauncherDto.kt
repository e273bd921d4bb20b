/*
 * Serializable launcher entry whose fields have no defaults, so each must be present.
 */
package com.oblanex.launcher.update

import kotlinx.serialization.Serializable

@Serializable
data class LauncherDto(
    val version: String,
    val code: Int,
    val file: String,
    val md5: String,
    val size: Long
)
