package com.ralnodor.app.feature.social.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A callout from [caller] to [target], with its [title], [mark] and [status].
 */
@Serializable
data class TVCallout(
    val id: String,
    val caller: String = "",
    val target: String = "",
    val title: String = "",
    val mark: String = "",
    val answer: String? = null,
    /** open · accepted · beaten · held · tied · backed_out · passed · expired */
    val status: String = "open",
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("expires_at") val expiresAt: String? = null
) {
    /** "<caller> called out <target> · <title> · <mark>", skipping blank parts. */
    val line: String
        get() = listOf("$caller called out $target", title, mark)
            .filter { it.isNotBlank() }
            .joinToString(" · ")

    /**
     * Any status not matched here, including an unknown or misspelled one, shows as "Over" rather
     * than failing.
     */
    val statusLabel: String
        get() = when (status) {
            "open" -> "Waiting for an answer"
            "accepted" -> "On"
            "beaten" -> "Beaten"
            "held" -> "Held"
            "tied" -> "Tied"
            "backed_out" -> "Backed out"
            "passed" -> "Passed"
            "expired" -> "Ran out"
            else -> "Over"
        }

    /**
     * Only "open" and "accepted" count as live. Every other status, including any string not in
     * the list above, is treated as finished.
     */
    val isLive: Boolean
        get() = status == "open" || status == "accepted"
}
