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
    val groups: List<GroupMembershipRow>,
    val summaries: LinkedHashMap<String, GroupSummary>,
    val members: Map<String, List<GroupMemberRow>>,
    val workouts: List<GroupWorkout>,
    val received: Map<String, GroupChallengeStatus>,
    val announcements: List<GroupAnnouncement>,
    val activeMembers: Int?,
)
