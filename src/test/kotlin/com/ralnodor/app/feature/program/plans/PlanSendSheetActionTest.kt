/*
 * Drives PlanSendSheetAction, the save handler of the plan send sheet, against the shared stub
 * server. A coach of a hosting gym sends a plan to one member, and the grant row is read back. The
 * action reports through the saving and error states and the dismiss callback passed to it.
 */
package com.ralnodor.app.feature.program.plans

import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.AppContainer
import com.ralnodor.stubserver.SharedStubServer
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.signInFreshUser
import java.util.UUID
import kotlinx.coroutines.delay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlanSendSheetActionTest {
    @Test
    fun theSheetsSaveSendsThePlanToTheTickedMembersAndClosesTheSheet() {
        val coach = signInFreshUser("plan")
        val gym = UUID.randomUUID().toString()
        val ana = UUID.randomUUID().toString()
        seed("gyms", mapOf("id" to gym, "name" to "North Gym", "hosting_active" to "true"))
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to coach, "role" to "coach", "status" to "active"))
        // A random slug keeps this test's grant apart from rows that other tests leave on the
        // shared stub server.
        val plan = testPlan("sheet-${UUID.randomUUID()}")
        val saving = mutableStateOf<Any?>(false)
        val error = mutableStateOf<Any?>(null)
        var dismissed = 0
        val save = PlanSendSheetAction(
            AppContainer.mainScope, mutableStateOf<Any?>(gym), saving, plan, setOf(ana), emptySet(), { dismissed++ }, error,
        )

        onMain {
            save()
            // A second tap while the first save runs is ignored.
            save()
            // Waits for the save to finish. The delay elapses because onMain advances the main
            // looper's clock on each turn.
            while (saving.value == true) delay(20)
        }

        // Two taps must give one dismissal and one grant.
        assertEquals(1, dismissed)
        assertFalse(saving.value as Boolean)
        assertNull(error.value)
        // Row values are JSON elements whose text keeps the quotes, so ids are matched with
        // contains rather than equality.
        val grants = SharedStubServer.server.rows.rows("plan_grants").filter { it["plan_slug"].toString().contains(plan.slug) }
        assertEquals(1, grants.size)
        assertTrue(grants.single()["member_id"].toString().contains(ana))
    }
}
