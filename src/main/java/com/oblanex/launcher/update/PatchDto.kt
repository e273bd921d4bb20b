/*
 * Holds one patch record for kotlinx serialization; fromVersion and fromTail may be omitted from
 * input.
 */
package com.oblanex.launcher.update

import kotlinx.serialization.Serializable

@Serializable
data class PatchDto(
    val abi: String,
    val from: String,
    val fromVersion: String = "",
    val fromTail: String = "",
    val file: String,
    val md5: String,
    val size: Long,
)
