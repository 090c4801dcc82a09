package com.ralnodor.app.feature.social.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A paired TV with its group, layout and held screen. */
@Serializable
data class ConnectedTV(
    val id: String,
    val name: String? = null,
    @SerialName("group_id") val groupId: String? = null,
    @SerialName("group_name") val groupName: String = "Everyone",
    /** The assigned group was deleted; the TV then shows no challenges. */
    @SerialName("group_gone") val groupGone: Boolean = false,
    @SerialName("paired_at") val pairedAt: String? = null,
    @SerialName("last_seen_at") val lastSeenAt: String? = null,
    /** Whether the live challenges loop is on. */
    @SerialName("show_challenges") val showChallenges: Boolean = false,
    @kotlinx.serialization.Serializable(with = TVLayoutSerializer::class) val layout: TVLayout = TVLayout.DEFAULT,
    /** The screen the TV is held on, if any. */
    @kotlinx.serialization.Serializable(with = ScreenNameSerializer::class) val hold: TVScreenName? = null
) {

    /**
     * True when challenges can be shown: never once the assigned group is gone, otherwise when a
     * group is assigned or, for an unassigned TV, when [everyoneOn] is set.
     */
    fun canShowChallenges(everyoneOn: Boolean): Boolean = !groupGone && (groupId != null || everyoneOn)

    /**
     * The layout as the editor treats it: with challenges off, the default parts are added to the
     * hidden list.
     */
    val editorLayout: TVLayout
        get() = if (showChallenges) {
            // With challenges on, the stored layout is used as is, hiding only what it hides
            // itself.
            layout
        } else {
            // distinct() keeps a part already in the hidden list from being listed twice, with
            // existing entries first in their own order. copy() leaves the stored layout
            // unchanged, so turning challenges back on restores it.
            layout.copy(hidden = (layout.hidden + TVLayoutDefaults.DEFAULT_PARTS).distinct())
        }
}
