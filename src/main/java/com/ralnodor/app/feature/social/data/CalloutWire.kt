/*
 * Holds a callout as decoded by kotlinx.serialization, with defaults so that absent fields still
 * decode, and converts it into the Callout model.
 */
package com.ralnodor.app.feature.social.data

import kotlinx.serialization.Serializable

@Serializable
data class CalloutWire(
    val id: String,
    val caller: String = "",
    val target: String = "",
    val title: String = "",
    val mark: String = "",
    val status: String? = null,
    val answer: String? = null,
    val mine: String? = null,
) {
    /**
     * A status that matches no entry's wire value becomes Other, and any mine other than "caller"
     * or "target" maps to null.
     */
    fun toCallout() = Callout(
        id = id,
        caller = caller,
        target = target,
        title = title,
        mark = mark,
        status = CalloutStatus.entries.firstOrNull { it.wire == status } ?: CalloutStatus.Other,
        answer = answer,
        mine = when (mine) {
            "caller" -> CalloutSide.Caller
            "target" -> CalloutSide.Target
            else -> null
        },
    )
}
