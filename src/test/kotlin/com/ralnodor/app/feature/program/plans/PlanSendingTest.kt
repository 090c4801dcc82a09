/*
 * Tests plan sending one step at a time against the shared stub server. loadStaffedGyms picks the
 * gym, loadRoster fills the roster and the had and picked sets, and save grants or revokes the
 * plan. The setup seeds a coach with a hosting gym and a non-hosting gym, plus three members in
 * different statuses, with a profile for only one of them. The state holders are plain
 * mutableStateOf values that each function writes, so the test reads them after each step.
 */
package com.ralnodor.app.feature.program.plans

import androidx.compose.runtime.mutableStateOf
import com.ralnodor.stubserver.SharedStubServer
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.signInFreshUser
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlanSendingTest {
    /**
     * The signed-in coach's user id, set in the setup because a fresh user is signed in for each
     * test.
     */
    private lateinit var coach: String
    private val gym = UUID.randomUUID().toString()
    private val closedGym = UUID.randomUUID().toString()
    private val ana = UUID.randomUUID().toString()
    private val ben = UUID.randomUUID().toString()
    /**
     * A member with no profile row, used to check the placeholder name.
     */
    private val nameless = UUID.randomUUID().toString()

    @Before
    fun gymWithMembers() {
        coach = signInFreshUser("plan")
        seed("gyms", mapOf("id" to gym, "name" to "North Gym", "hosting_active" to "true"))
        seed("gyms", mapOf("id" to closedGym, "name" to "Closed Gym", "hosting_active" to "false"))
        // The coach coaches the hosting gym and owns the closed one. Of that gym's three members,
        // one is active, one pending and one approved.
        seed(
            "gym_members",
            mapOf("gym_id" to gym, "user_id" to coach, "role" to "coach", "status" to "active"),
            mapOf("gym_id" to closedGym, "user_id" to coach, "role" to "owner", "status" to "active"),
            mapOf("gym_id" to gym, "user_id" to ana, "role" to "member", "status" to "active"),
            mapOf("gym_id" to gym, "user_id" to ben, "role" to "member", "status" to "pending"),
            mapOf("gym_id" to gym, "user_id" to nameless, "role" to "member", "status" to "approved"),
        )
        seed("profiles", mapOf("user_id" to ana, "first_name" to "Ana", "last_name" to "Ruiz"))
    }

    @Test
    fun coachSendsAPlanFromTheSheetAndTakesItBack() {
        val plan = testPlan("send-${UUID.randomUUID()}")
        val gyms = mutableStateOf<List<CoachingGym>>(emptyList())
        val gymId = mutableStateOf<String?>(null)
        val loading = mutableStateOf(true)
        val roster = mutableStateOf<List<Member>>(emptyList())
        val had = mutableStateOf<Set<String>>(emptySet())
        val picked = mutableStateOf<Set<String>>(emptySet())
        val error = mutableStateOf<String?>(null)
        // Starts true so the check below shows that save clears it.
        val saving = mutableStateOf(true)
        var dismissed = 0

        onMain { loadStaffedGyms(null, gyms, gymId, loading) }
        // Only one of the coach's gyms has hosting on, so it is chosen even though no starting id
        // was given.
        assertEquals(gym, gymId.value)
        onMain { loadRoster(plan, gymId, loading, roster, had, picked, error) }
        // The pending member is left out, and the approved one is offered like the active one.
        assertEquals(setOf(ana, nameless), roster.value.map { it.userId }.toSet())
        assertEquals(emptySet<String>(), picked.value)

        // The first set holds the member to grant. In the last save below, the same member moves
        // to the other set, which takes the plan back.
        onMain { save(plan, setOf(ana), gym, emptySet(), { dismissed++ }, error, saving) }
        assertEquals(1, dismissed)
        assertFalse(saving.value)
        assertNull(error.value)
        val grant = SharedStubServer.server.rows.rows("plan_grants").single { it["plan_slug"].toString().contains(plan.slug) }
        // sent_by is stored as a JSON string, so its text keeps the quotes around the coach's id.
        assertEquals("\"$coach\"", grant["sent_by"].toString())
        // Reopening the sheet starts from who already has the plan.
        onMain { loadRoster(plan, gymId, loading, roster, had, picked, error) }
        assertEquals(setOf(ana), had.value)
        assertEquals(setOf(ana), picked.value)

        // Nobody is picked and the member is listed as having the plan, so the grant is removed
        // and the next roster load finds no holders.
        onMain { save(plan, emptySet(), gym, setOf(ana), { dismissed++ }, error, saving) }
        onMain { loadRoster(plan, gymId, loading, roster, had, picked, error) }
        assertTrue(had.value.isEmpty())
        // loadRoster must clear loading when it finishes.
        assertFalse(loading.value)
    }

    @Test
    fun onlyHostingGymsAndActiveMembersAreOffered() {
        // A gym whose hosting is off is left out; the rest sort by name whatever its case.
        val alpha = UUID.randomUUID().toString()
        seed("gyms", mapOf("id" to alpha, "name" to "alpha Barn", "hosting_active" to "true"))
        seed("gym_members", mapOf("gym_id" to alpha, "user_id" to coach, "role" to "owner", "status" to "active"))
        // Plain string order would put North Gym first, because uppercase letters sort before
        // lowercase ones; the expected order shows that case is ignored. The closed gym is absent
        // even though the coach owns it.
        assertEquals(listOf(CoachingGym(alpha, "alpha Barn"), CoachingGym(gym, "North Gym")), onMain { PlanSending.coachingGyms() })
        // Pending members are left out; members without a profile name get a placeholder.
        assertEquals(
            listOf(Member(nameless, "Details not filled in"), Member(ana, "Ana Ruiz")).sortedBy { it.displayName },
            onMain { PlanSending.members(gym) },
        )
    }
}
