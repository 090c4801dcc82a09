/*
 * Serializable note record; every field has a default, so decoding succeeds when keys are missing.
 */
package com.ralnodor.app.feature.gym.collections

import kotlinx.serialization.Serializable

@Serializable
data class CollectionNote(
    val id: String = "",
    val at: String = "",
    val by: String? = null,
    val note: String = "",
    val system: Boolean = false,
)
