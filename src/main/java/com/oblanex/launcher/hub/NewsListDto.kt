/*
 * Wraps the releases array, and a missing key decodes as an empty list.
 */
package com.oblanex.launcher.hub

import kotlinx.serialization.Serializable

@Serializable
data class NewsListDto(val releases: List<NewsDto> = emptyList())
