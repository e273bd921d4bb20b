/*
 * Serializable index mapping string keys to APK entries, plus patches and an optional launcher;
 * every field has a default when absent.
 */
package com.oblanex.launcher.update

import kotlinx.serialization.Serializable

@Serializable
data class GameIndexDto(
    val v: Int = 1,
    val version: String = "",
    val cert: String = "",
    val apks: Map<String, ApkDto> = emptyMap(),
    val patches: List<PatchDto> = emptyList(),
    val launcher: LauncherDto? = null
)
