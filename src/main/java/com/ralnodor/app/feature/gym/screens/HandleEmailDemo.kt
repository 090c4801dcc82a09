/*
 * Reacts to an email demo value by clearing the shared sender state, then either navigating
 * straight to settings or first writing sample data into GymAccount and the sender. The target
 * screen then reads that prepared state. Nothing happens without a demo value or a membership.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.navigation.NavHostController
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.GymState as GymAccountState
import com.ralnodor.app.feature.gym.GymAnnouncementsRoute
import com.ralnodor.app.feature.gym.GymSettingsDetail
import com.ralnodor.app.feature.gym.email.MemberEmail as AnnouncementSender
import com.ralnodor.app.feature.gym.model.GymAnnouncement
import java.time.Duration
import java.time.Instant

// ─── Email demo deep link ────────────────────────────────────────────────────
// The member demo opens the gym settings; any other demo builds two sample
// announcements, marks the sender as sending and opens the announcements screen.

internal fun handleEmailDemo(nav: NavHostController, emailDemo: String?, state: GymAccountState) {
    // A null demo value means no deep link, so the function returns without touching any state.
    val demo = emailDemo ?: return
    // Uses the first membership in list order. With no memberships there is no gym to open, so it
    // returns before any state is reset.
    val gymId = state.memberships.firstOrNull()?.gym?.id ?: return
    // Cleared on both branches, so the target screen starts without a value left over from before.
    AnnouncementSender.state.value = null

    // Only this exact string picks settings. Any other non-null value takes the announcement
    // branch.
    if (demo == "gym-member-email") {
        nav.navigate(GymSettingsDetail(gymId))
    } else {
        // One timestamp anchors both samples, so the first is two days old and the second nine,
        // each stored as an ISO-8601 instant string. Only the first carries a title and an emailed
        // time.
        val now = Instant.now()
        val authorName = GymAccount.state.value.profileFullName
        val anns = listOf(
            GymAnnouncement(
                id = "5f1e9c40-0000-4000-b000-000000000002",
                gymId = gymId,
                title = "Holiday hours",
                body = "We close at noon on Friday and open again Monday at 6.\n\n" +
                    "The 6 PM class on Thursday is still on.",
                createdByName = authorName,
                createdAtRaw = now.minus(Duration.ofDays(2)).toString(),
                editedAtRaw = now.minus(Duration.ofDays(2)).toString(),
                emailedAtRaw = now.minus(Duration.ofDays(2)).toString(),
            ),
            GymAnnouncement(
                id = "5f1e9c40-0000-4000-b000-000000000001",
                gymId = gymId,
                body = "New chalk buckets are by the rig. Please keep the lids on.",
                createdByName = authorName,
                createdAtRaw = now.minus(Duration.ofDays(9)).toString(),
                editedAtRaw = now.minus(Duration.ofDays(9)).toString(),
            ),
        )
        // Set before navigating, so the screen opens with the samples and sending already on.
        GymAccount.updateState { copy(announcements = anns) }
        AnnouncementSender.sending = true
        nav.navigate(GymAnnouncementsRoute(gymId))
    }
}
