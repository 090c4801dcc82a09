package com.ralnodor.app.feature.social.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A person in the social graph.
 *
 * [role] says who they are ("member" by default, anything else counts as staff), and [isMe]
 * singles out the current user's own row.
 */
@Serializable
data class SocialPerson(
    val member: String,
    val name: String = "",
    val role: String = "member",
    @SerialName("is_me") val isMe: Boolean = false,
    val blocked: Boolean = false,
    val paused: Boolean = false,
    val callable: Boolean = false,
) {
    /**
     * Exact, case-sensitive match: any role other than "member", including unrecognized or
     * differently cased values, makes the person staff.
     */
    val isStaff: Boolean
        get() = role != "member"
}
