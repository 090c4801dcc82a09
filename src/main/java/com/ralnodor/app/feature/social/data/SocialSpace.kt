package com.ralnodor.app.feature.social.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The viewer's social space of one gym (a null [groupId]: the gym's Everyone space) or of one of
 * its groups, as `my_group_social` returns it.
 */
@Serializable
data class SocialSpace(
    @SerialName("gym_id") val gymId: String,
    @SerialName("group_id") val groupId: String? = null,
    val joined: Boolean = false,
    val visible: Boolean = false,
    @SerialName("chat_joined") val chatJoined: Boolean = false,
    @SerialName("leaderboard_opt_in") val leaderboardOptIn: Boolean = false,
    /** Unread chat messages. */
    val badge: Int = 0,
    /** Open reports, for staff. */
    val reports: Int = 0,
    /** The viewer turned the chat's notifications off. */
    val muted: Boolean = false,
) {
    /** The space is switched on for the viewer. */
    val hasSpace: Boolean get() = visible

    /** Same as [hasSpace]. */
    val spaceOn: Boolean get() = visible

    /** The viewer has joined the space. */
    val spaceJoined: Boolean get() = joined

    /** The viewer is in the space's chat. */
    val chatOn: Boolean get() = visible && chatJoined

    /** The gym's Everyone space is on and the viewer hasn't joined it yet. */
    val needsEveryoneJoin: Boolean get() = groupId == null && visible && !joined
}
