/*
 * Derives what the social feed shows from GroupsData. It picks the announcements and workouts that
 * apply to a group, or to the whole gym when no group is given. It also gets a group's palette
 * colour and member count, looking up per-group summaries by lowercased id before falling back to
 * raw lists. Other helpers load the viewer's results, check staff rights, and format and parse
 * dates. A background reload of the gym layer can also be started.
 */
package com.ralnodor.app.feature.social.data

import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.backend.BackendState
import com.ralnodor.app.backend.GymContext
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor
import java.util.Locale

object SocialFeedUtils {

    /** Объявления для группы; без группы — только объявления не для групп. */
    fun filterAnnouncements(group: GymGroup?, data: GroupsData): List<Announcement> =
        data.announcements
            .filter { ann ->
                if (group != null) {
                    (ann.groupIds ?: emptyList()).any { it.contains(group.id) }
                } else {
                    // Announcements not marked for groups are the only ones shown when there is no
                    // group.
                    !ann.isForGroups
                }
            }
            .sortedBy { it.sortIndex }

    /** Цвет палитры по позиции группы; без группы — `forAll`. */
    fun groupRank(group: GymGroup?, data: GroupsData, forAll: Long): Long {
        if (group == null) return forAll
        // Summaries are keyed by the id lowercased with Locale.ROOT.
        val summary = data.summaries[group.id.lowercase(java.util.Locale.ROOT)]
        if (summary != null) {
            return ChartPalette.colorAt(summary.listPosition)
        }
        // A group missing from the list gives -1, which is raised to 0, so it shares the first
        // colour.
        val idx = data.groups.indexOfFirst { it.id == group.id }.coerceAtLeast(0)
        return ChartPalette.colorAt(idx)
    }

    fun filterWorkouts(group: GymGroup?, data: GroupsData): List<PublishedWorkout> =
        data.workouts.filter { wout ->
            if (group != null) WorkoutUtils.appliesToGroup(group, wout)
            else wout.audienceAll == true
        }

    suspend fun loadMyResults(): List<MyResultRow> {
        // Without an access token, no query is made.
        val token = Backend.accessToken ?: return emptyList()
        return SupabaseQueries.fetchAll(MyResultsLoad(token))
    }
    fun GymContext.isActiveOrApproved(): Boolean =
        isOwnerOrCoach && (status == "active" || status == "approved")

    /** Whether the viewer may start a new group at the gym: the same staff who run its social side. */
    fun canCreateGroup(context: GymContext): Boolean = context.isActiveOrApproved()

    fun formatDate(date: TemporalAccessor, pattern: String): String {
        return DateTimeFormatter.ofPattern(
            pattern,
            Locale.getDefault(),
        ).format(date).replace(".", "")
    }

    fun groupMemberCount(group: GymGroup?, data: GroupsData, forAll: Boolean): Int? {
        if (group == null) {
            return if (forAll) data.activeMembers else null
        }
        val summary = data.summaries[group.id.lowercase(java.util.Locale.ROOT)]
        if (summary != null) {
            // A summary count is returned whatever forAll is.
            return summary.memberCount
        }
        return if (forAll) {
            // A group with no member list counts as 0.
            data.members[group.id.lowercase(java.util.Locale.ROOT)]?.size ?: 0
        } else {
            null
        }
    }

    internal fun parseInstant(value: String?): Instant? {
        if (value.isNullOrBlank()) return null
        // Attempts go from strictest to loosest, and the first success wins.
        runCatching { OffsetDateTime.parse(value).toInstant() }.getOrNull()?.let { return it }
        runCatching { Instant.parse(value) }.getOrNull()?.let { return it }
        // This covers timestamps with a space between the date and the time.
        runCatching { OffsetDateTime.parse(value.replace(" ", "T")).toInstant() }.getOrNull()?.let { return it }
        runCatching {
            // As a last resort, the first 10 characters are read as a date at local midnight; null
            // is returned only when every attempt fails.
            LocalDate.parse(value.take(10))
                .atStartOfDay(ZoneId.systemDefault())
                .toInstant()
        }.getOrNull()?.let { return it }
        return null
    }

    internal fun reloadGymLayer() {
        // Does nothing when no reload callback is registered.
        val state = BackendState.state ?: return
        // The callback runs in a coroutine, so this call returns before the reload finishes.
        AppContainer.mainScope.launch {
            state()
        }
    }
}
