package com.ralnodor.app.feature.social.data

import androidx.compose.ui.graphics.Color
import com.ralnodor.app.backend.GymContext

/**
 * What the group page shows of the Groups data, under the names the group screens call: each one
 * hands on to the social feed's own rule in SocialFeedUtils. A null group is the gym's Everyone
 * page.
 */
object GroupFeed {
    /** Whether the viewer runs the gym's social side: an active owner or coach. */
    fun canHost(context: GymContext): Boolean = with(SocialFeedUtils) { context.isActiveOrApproved() }

    fun announcementsFor(group: GymGroup?, data: GroupsData): List<Announcement> =
        SocialFeedUtils.filterAnnouncements(group, data)

    /** The group's palette colour by its list position; the Everyone page keeps [fallback]. */
    fun groupColor(group: GymGroup?, data: GroupsData, fallback: Color): Color =
        Color(SocialFeedUtils.groupRank(group, data, fallback.value.toLong()).toULong())

    fun memberCount(group: GymGroup?, data: GroupsData, canHost: Boolean): Int? =
        SocialFeedUtils.groupMemberCount(group, data, canHost)

    fun workoutsFor(group: GymGroup?, data: GroupsData): List<PublishedWorkout> =
        SocialFeedUtils.filterWorkouts(group, data)
}
