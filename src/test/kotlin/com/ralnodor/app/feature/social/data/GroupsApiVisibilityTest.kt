/*
 * Inserts four published workouts into a fresh gym straight into the shared server's row store,
 * with created_at one second apart, and links three of them to the member as recipients.
 * GroupsApi.load is then called once as the member and once as staff. The results show that the
 * deleted row and the revision 2 row are left out for both, and that the member's list is narrowed
 * to workouts sent to them.
 */
package com.ralnodor.app.feature.social.data

import com.ralnodor.app.feature.social.joinFreshGym
import com.ralnodor.stubserver.SharedStubServer
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import java.time.Instant
import java.util.UUID
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The group pages' workouts: a member sees the live ones sent to them, staff every live one. */
@RunWith(RobolectricTestRunner::class)
class GroupsApiVisibilityTest {
    @Test fun aMemberSeesOnlyLiveWorkoutsSentToThemAndStaffSeeEveryLiveOne() {
        val ctx = joinFreshGym("workout-reader", "member")
        val gym = ctx.gymId
        val sentToMe = mutableListOf<String>()
        // Fran is sent to the member, Grace isn't; Helen was sent and then deleted, Cindy is an unpublished revision.
        for ((i, title) in listOf("Fran", "Grace", "Helen", "Cindy").withIndex()) {
            val id = UUID.randomUUID().toString()
            SharedStubServer.server.rows.insert(
                "published_workouts",
                listOf(buildJsonObject {
                    // With created_at offset by the index, Grace is later than Fran, so the staff
                    // order Grace then Fran means newest first.
                    put("id", id); put("gym_id", gym); put("title", title); put("created_at", Instant.now().plusSeconds(i.toLong()).toString())
                    if (title == "Helen") put("deleted_at", Instant.now().toString())
                    if (title == "Cindy") put("revision", 2)
                }),
                onConflict = null, ignoreDuplicates = false, columns = null, missingDefault = true,
            )
            // Helen and Cindy are sent too, so their absence comes from deleted_at and revision,
            // not from the recipient filter.
            if (title != "Grace") sentToMe += id
        }
        sentToMe.forEach { seed("published_workout_recipients", mapOf("workout_id" to it, "user_id" to ctx.userId, "imported_at" to Instant.now().toString())) }

        assertEquals(listOf("Fran"), onMain { GroupsApi.load(gym, ctx.userId, false) }.workouts.map { it.title })
        // With the last argument true, Grace appears even though it was never sent to the member.
        assertEquals(listOf("Grace", "Fran"), onMain { GroupsApi.load(gym, ctx.userId, true) }.workouts.map { it.title })
    }
}
