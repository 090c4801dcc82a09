package com.ralnodor.app.feature.social.data

/**
 * A callout as the callouts screen renders it.
 */
data class Callout(
    val id: String,
    val caller: String,
    val target: String,
    val title: String,
    val mark: String,
    val status: CalloutStatus,
    val answer: String?,
    val mine: CalloutSide?,
)
