/*
 * Serializable news release record. Defaults let JSON that lacks any key still decode, to empty
 * strings or nulls.
 */
package com.oblanex.launcher.hub

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray

@Serializable
data class NewsDto(
    val id: String = "",
    val date: String = "",
    val label: String = "",
    val title: String = "",
    val summary: String = "",
    val art: String? = null,
    val stats: JsonArray? = null,
)
