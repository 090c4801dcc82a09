/*
 * Carries one social report as a serializable value, with snake_case serial names mapped onto
 * Kotlin properties.
 */
package com.ralnodor.app.feature.social.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only kind and targetId lack defaults, so they must always be supplied; member alone may be null,
 * and role starts as "member".
 */
@Serializable
data class SocialReport(
    val kind: String,
    @SerialName("target_id") val targetId: String,
    @SerialName("group_name") val groupName: String = "",
    val member: String? = null,
    val name: String = "",
    val role: String = "member",
    val said: String = "",
    val reasons: List<String> = emptyList(),
    val reporters: Int = 0,
    @SerialName("first_at") val firstAt: String = "",
    val paused: Boolean = false,
) {
    /** Identifies the report by its kind and target, as "kind:targetId". */
    val key: String get() = "$kind:$targetId"
}
