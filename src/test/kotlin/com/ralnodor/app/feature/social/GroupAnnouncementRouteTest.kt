/*
 * Opens a seeded gym announcement through openSocialRoute and checks what the route shows. One
 * test checks that the body appears and that the id is added to AnnouncementReadTracker's read set
 * for the gym. The other stores created_at with a space and an offset instead of the ISO form, and
 * checks that the time shows in the device's zone and locale.
 */
package com.ralnodor.app.feature.social

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import com.ralnodor.app.feature.social.data.AnnouncementReadTracker
import com.ralnodor.app.feature.social.data.SocialStore
import com.ralnodor.app.feature.social.data.load
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A gym announcement through the social routes the app registers: opening it shows it and marks it read. */
@RunWith(RobolectricTestRunner::class)
class GroupAnnouncementRouteTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * The current gym set by joinFreshGym is cleared after each test.
     */
    @After fun noGym() = noCurrentGym()

    @Test fun openingAnAnnouncementShowsItAndMarksItRead() {
        val ctx = joinFreshGym("announce", "member", current = true)
        val gym = ctx.gymId
        val id = UUID.randomUUID().toString()
        seed("announcements", mapOf("id" to id, "gym_id" to gym, "title" to "Friday", "body" to "Bring a towel on Friday", "created_at" to "2026-12-01T10:00:00Z"))
        // The store is loaded before the route opens, so the announcement is there when the route
        // looks it up by id.
        onMain { SocialStore.load(ctx) }
        openSocialRoute(GroupAnnouncementRoute(id))

        rule.waitForText("Bring a towel on Friday")

        // Both keys are lowercased, because the read set is looked up by lowercase gym id and
        // holds lowercase ids.
        assertTrue(AnnouncementReadTracker.readByGym.value[gym.lowercase()].orEmpty().contains(id.lowercase()))
    }

    @Test fun anAnnouncementStampedWithASpaceShowsItsTimeOfDay() {
        val ctx = joinFreshGym("announce", "member", current = true)
        val id = UUID.randomUUID().toString()
        seed("announcements", mapOf("id" to id, "gym_id" to ctx.gymId, "body" to "Doors open early", "created_at" to "2026-12-01 10:00:00+00:00"))
        onMain { SocialStore.load(ctx) }
        openSocialRoute(GroupAnnouncementRoute(id))

        rule.waitForText(Instant.parse("2026-12-01T10:00:00Z").atZone(ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("MMMM d, yyyy 'at' h:mm a", Locale.getDefault())))
    }
}
