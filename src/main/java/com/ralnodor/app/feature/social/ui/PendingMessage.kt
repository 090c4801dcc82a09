package com.ralnodor.app.feature.social.ui

/** A message held locally until it is sent; `failed` is set when sending it failed. */
data class PendingMessage(
    val clientId: String,
    val body: String,
    val failed: String?,
) {
    /** The same message marked failed with [error]. */
    fun copyWithFailed(error: String?): PendingMessage = copy(failed = error)
}
