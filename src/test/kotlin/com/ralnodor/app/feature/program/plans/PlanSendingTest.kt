package com.ralnodor.app.feature.program.plans

import com.ralnodor.stubserver.SharedStubServer
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlanSendingTest {
    private lateinit var coach: String
    private val gym = UUID.randomUUID().toString()
    private val closedGym = UUID.randomUUID().toString()
    private val ana = UUID.randomUUID().toString()
    private val ben = UUID.randomUUID().toString()

    @Before
    fun gymWithMembers() {
        coach = signInFreshUser()
        seed("gyms", mapOf("id" to gym, "name" to "North Gym", "hosting_active" to "true"))
        seed("gyms", mapOf("id" to closedGym, "name" to "Closed Gym", "hosting_active" to "false"))
        seed(
            "gym_members",
            mapOf("gym_id" to gym, "user_id" to coach, "role" to "coach", "status" to "active"),
            mapOf("gym_id" to closedGym, "user_id" to coach, "role" to "owner", "status" to "active"),
            mapOf("gym_id" to gym, "user_id" to ana, "role" to "member", "status" to "active"),
            mapOf("gym_id" to gym, "user_id" to ben, "role" to "member", "status" to "pending"),
        )
        seed("profiles", mapOf("user_id" to ana, "first_name" to "Ana", "last_name" to "Ruiz"))
    }

    @Test
    fun coachSendsAPlanToAnActiveMemberAndTakesItBack() {
        val plan = testPlan("send-${UUID.randomUUID()}")
        // A gym whose hosting is off is left out.
        assertEquals(listOf(CoachingGym(gym, "North Gym")), onMain { PlanSending.coachingGyms() })
        // Only active members are listed, named from their profiles.
        assertEquals(listOf(Member(ana, "Ana Ruiz")), onMain { PlanSending.members(gym) })

        onMain { PlanSending.send(plan, setOf(ana), gym) }
        assertEquals(setOf(ana), onMain { PlanSending.recipients(plan, gym) })
        val grant = SharedStubServer.server.rows.rows("plan_grants").single { it["plan_slug"].toString().contains(plan.slug) }
        assertEquals("\"$coach\"", grant["sent_by"].toString())

        onMain { PlanSending.unsend(plan, setOf(ana), gym) }
        assertEquals(emptySet<String>(), onMain { PlanSending.recipients(plan, gym) })
    }

    @Test
    fun membersWithoutANameShowAPlaceholder() {
        val nameless = UUID.randomUUID().toString()
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to nameless, "role" to "member", "status" to "approved"))
        assertEquals("Details not filled in", onMain { PlanSending.members(gym) }.single { it.userId == nameless }.displayName)
    }
}
