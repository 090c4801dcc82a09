package com.ralnodor.app.feature.social.data

/** A callout as its result card renders it. */
data class CalloutResult(
    val id: String,
    val outcome: CalloutOutcome,
    val caller: String,
    val target: String,
    val title: String,
    val mark: String,
    val answer: String?,
) {
    /**
     * This empty companion lets extension functions be declared on CalloutResult.Companion.
     */
    companion object
}
