/*
 * Serializable data: optional gym id and name, and an isOwner flag defaulting to false.
 */
package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

@Serializable
data class Waivers(
    val gymId: String? = null,
    val gymName: String? = null,
    val isOwner: Boolean = false,
)
