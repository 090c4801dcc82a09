/*
 * Keeps check-in data in memory in one process-wide object: a fixed name roster, today's visits
 * seeded with three entries, and two earlier visit instants. checkInGuest adds a desk visit to the
 * front of visits, so entries added this way appear newest first. It skips the visit if the same
 * person with the same guest id checked in less than 30 minutes ago.
 */
package com.ralnodor.app.feature.gym.checkin

import java.time.Duration
import java.time.Instant
import java.util.UUID

object CheckInStore {
    // MARK: - Roster

    val namePairs: List<Pair<String, String>> = listOf(
        "Maya" to "Chen",
        "Marcus" to "Bell",
        "Priya" to "Desai",
        "Jordan" to "Okafor",
        "Sam" to "Rivera",
        "Ava" to "Thompson",
        "Owen" to "Fraser",
        "Chloe" to "Arsenault",
    )

    /**
     * visitedAt values are stored as Instant.toString text so that checkInGuest can read them back
     * with Instant.parse.
     */
    val visits: MutableList<TodayVisit> = mutableListOf(
        TodayVisit(UUID.randomUUID().toString(), "Ava", "Thompson", Instant.now().minusSeconds(3000L).toString(), "keytag"),
        TodayVisit(UUID.randomUUID().toString(), "Gina", "Guest", Instant.now().minusSeconds(2 * 3600L).toString(), "desk", "5f1e9c40-0000-4000-e000-000000000001"),
        TodayVisit(UUID.randomUUID().toString(), "Priya", "Desai", Instant.now().minusSeconds(2 * 3600L).toString(), "door"),
    )

    val visitTimes: MutableList<Instant> = mutableListOf(
        Instant.now().minus(Duration.ofDays(3)),
        Instant.now().minus(Duration.ofDays(6)),
    )

    // Seeded member ids (hex suffix from 0x10 on) paired with display names
    private val rosterMembers: List<Pair<String, String>> = namePairs.mapIndexed { index, (first, last) ->
        "5f1e9c40-0000-4000-c000-0000000000${(index + 16).toString(16)}" to "$first $last"
    }

    /**
     * The name is split at its first space, so "Maya Li Chen" gives first "Maya" and last "Li
     * Chen". A name with no space yields the whole name for both, so "Gina" gives "Gina" and
     * "Gina".
     */
    fun checkInGuest(name: String, guestId: String?) {
        val first = name.substringBefore(' ')
        val last = name.substringAfter(' ')
        // A missing last name compares as empty, and a null guest id matches only null. toMinutes
        // truncates, so a visit 29 min 59 s old still blocks the new one.
        val alreadyToday = visits.any { visit ->
            visit.firstName == first
                && (visit.lastName ?: "") == last
                && visit.guestId == guestId
                && Duration.between(
                    Instant.parse(visit.visitedAt),
                    Instant.now(),
                ).toMinutes() < 30
        }
        if (alreadyToday) return
        val visit = TodayVisit(
            UUID.randomUUID().toString(),
            name.substringBefore(' '),
            name.substringAfter(' '),
            Instant.now().toString(),
            "desk",
            guestId,
        )
        // Inserting at index 0 puts the newest desk visit first.
        visits.add(0, visit)
    }
}
