package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

/**
 * Navigation destination for a signed waiver at [path], carrying its own
 * title and subtitle.
 */
@Serializable
data class SignedWaiver(
    val path: String,
    val title: String,
    val subtitle: String,
    val blank: Boolean = false,
)
