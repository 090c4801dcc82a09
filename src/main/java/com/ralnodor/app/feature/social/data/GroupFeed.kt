package com.ralnodor.app.feature.social.data

import androidx.compose.ui.graphics.Color
import com.ralnodor.app.backend.GymContext
import java.util.Locale

/**
 * What the group page shows of the Groups data: a null group is the gym's Everyone page, which
 * shows everything; a group shows what was sent to it and what was sent to everyone.
 */
object GroupFeed {
    /** Whether the viewer runs the gym's social side (posting, counts, boards). */
    fun canHost(context: GymContext): Boolean = context.canHost

    /** Newest first. */
    fun announcementsFor(group: GymGroup?, data: GroupsData): List<Announcement> =
        data.announcements
            .filter { group == null || !it.isForGroups || it.groupIds.orEmpty().any { id -> id.equals(group.id, ignoreCase = true) } }
            .sortedByDescending { it.created }

    /** A group's colour follows its place in the list; the Everyone page keeps [fallback]. */
    fun groupColor(group: GymGroup?, data: GroupsData, fallback: Color): Color {
        val summary = group?.let { data.summaries[it.id.lowercase(Locale.ROOT)] ?: data.summaries[it.id] } ?: return fallback
        return Color(ChartPalette.colorAt(summary.listPosition).toULong())
    }

    /** Member counts are for staff only: the group's count, or the gym's active members on Everyone. */
    fun memberCount(group: GymGroup?, data: GroupsData, canHost: Boolean): Int? {
        if (!canHost) return null
        if (group == null) return data.activeMembers
        return (data.summaries[group.id.lowercase(Locale.ROOT)] ?: data.summaries[group.id])?.memberCount
    }

    /** The workouts sent to [group] or to everyone; all of them on the Everyone page. */
    fun workoutsFor(group: GymGroup?, data: GroupsData): List<PublishedWorkout> =
        data.workouts.filter { workout ->
            group == null || workout.audienceAll == true ||
                (workout.audienceGroupIds.isNullOrEmpty() && workout.sentToGroups.isNullOrEmpty()) ||
                PublishedWorkouts.isFor(group, workout)
        }
}
