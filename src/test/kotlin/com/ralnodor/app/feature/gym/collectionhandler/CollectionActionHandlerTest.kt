/*
 * Invokes CollectionActionHandler with the answer a dialog would return and checks the screen
 * states it updates. The kind picks the action: 1 takes a fee in cents, 0 takes a follow-up date.
 * On success the handler is expected to write a notice, reload data and clear asking and busy. On
 * refusal it should leave notice alone, fill problem and still clear busy.
 */
package com.ralnodor.app.feature.gym.collections

import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.feature.gym.reports.freshGymWithSignedInStaff
import com.ralnodor.app.feature.gym.reports.onMainGym
import com.ralnodor.app.feature.gym.reports.seed
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.coroutineScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CollectionActionHandlerTest {
    /**
     * asking starts non-null so the tests can see the handler clear it; notice starts empty so a
     * refused run can be seen leaving it unchanged.
     */
    private val asking = mutableStateOf<String?>("asking")
    private val busy = mutableStateOf<String?>(null)
    private val notice = mutableStateOf<String?>("")
    private val problem = mutableStateOf("")
    private val data = mutableStateOf<GymCollections?>(null)

    private fun openCollection(gym: String): CollectionItem {
        val id = UUID.randomUUID().toString()
        seed("gym_collections", mapOf("id" to id, "gym_id" to gym, "amount_cents" to 5000, "status" to "open"))
        return onMainGym { CollectionsRpc.loadCollections(gym) }.item(id)!!
    }

    private fun answer(gym: String, item: CollectionItem, kind: Int, value: Any) = onMainGym {
        // coroutineScope waits for any child the handler launches in this scope, so the states are
        // final when answer returns.
        coroutineScope { CollectionActionHandler(asking, gym, item, this, busy, notice, problem, data, kind).invoke(value) }
    }

    @Test
    fun anNsfFeeFromTheDialogIsOwedAndTheListReloads() {
        val gym = freshGymWithSignedInStaff()
        val item = openCollection(gym)
        answer(gym, item, 1, 1250L)
        assertEquals("Fee added.", notice.value)
        assertEquals(6250L, data.value!!.totals.owedCents)
        assertNull(asking.value)
        assertNull(busy.value)
    }

    @Test
    fun aFollowUpDayIsSavedOnTheCollection() {
        val gym = freshGymWithSignedInStaff()
        val item = openCollection(gym)
        answer(gym, item, 0, LocalDate.of(2026, 3, 9))
        assertEquals("Follow-up date saved.", notice.value)
        assertEquals("2026-03-09", data.value!!.item(item.id)!!.followUpOn)
    }

    @Test
    fun aRefusedFeeShowsTheProblemAndFreesTheButtons() {
        val gym = freshGymWithSignedInStaff()
        val item = openCollection(gym)
        // Signs in again as a plain member of a new gym, so the fee request for the first gym is
        // expected to be refused.
        freshGymWithSignedInStaff(role = "member")
        answer(gym, item, 1, 1250L)
        assertEquals("", notice.value)
        assertEquals(true, problem.value.isNotBlank())
        assertNull(busy.value)
    }
}
