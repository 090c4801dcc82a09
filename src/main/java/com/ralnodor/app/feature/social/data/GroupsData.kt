package com.ralnodor.app.feature.social.data

/**
 * Everything the Groups tab renders, fetched together for a signed-in athlete.
 *
 * @property groups         This athlete's memberships.
 * @property summaries      Per-group summaries, keyed by group id (a LinkedHashMap so
 *                          iteration order is stable).
 * @property members        Per-group member rows.
 * @property workouts       Group challenges.
 * @property received       This athlete's challenge statuses keyed by workout id.
 * @property announcements  Membership notes to surface.
 * @property activeMembers  The selected group's active membership count, when known.
 */
data class GroupsData(
    val groups: List<GymGroup>,
    val summaries: Map<String, GroupSummary>,
    val members: Map<String, Set<String>>,
    val workouts: List<PublishedWorkout>,
    val received: Map<String, java.time.Instant?>,
    val announcements: List<Announcement>,
    val activeMembers: Int?,
)
