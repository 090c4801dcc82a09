/*
 * Runs CollectionAnswerAction on the app's main scope with untyped state holders and waits for it
 * to finish before asserting. Case 1 is expected to mark the collection paid in cash, set the
 * notice, clear the answer and reload data with no open items left. For a user who is only a
 * member, case 2 should set a problem and leave notice and data untouched.
 */
package com.ralnodor.app.feature.gym.collections

import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.gym.reports.freshGymWithSignedInStaff
import com.ralnodor.app.feature.gym.reports.onMainGym
import com.ralnodor.app.feature.gym.reports.seed
import java.util.UUID
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The collection item screen's answers (CollectionAnswerAction) as its buttons run them. */
@RunWith(RobolectricTestRunner::class)
class CollectionAnswerActionTest {
    /**
     * The answer starts as padded note text, so a reset to null shows clearly.
     */
    private val answer = mutableStateOf<Any?>("  paid late ")
    private val busy = mutableStateOf<Any?>(null)
    private val notice = mutableStateOf<Any?>("")
    private val problem = mutableStateOf<Any?>("")
    private val data = mutableStateOf<Any?>(null)

    private fun openCollection(gym: String): CollectionItem {
        val id = UUID.randomUUID().toString()
        seed("gym_collections", mapOf(
            "id" to id, "gym_id" to gym, "first_name" to "Ana", "description" to "Monthly",
            "amount_cents" to 5000, "fee_cents" to 0, "status" to "open", "method" to "Bank debit",
            "failed_at" to "2026-03-01T10:00:00Z",
        ))
        // Only the id is set on the item handed to the action; the other fields exist only in the
        // seeded row.
        return CollectionItem(id = id)
    }

    private fun tap(gym: String, item: CollectionItem, case: Int) {
        CollectionAnswerAction(answer, gym, item, AppContainer.mainScope, busy, notice, problem, data, case).invoke()
        // Control comes back before the launched work on mainScope is done, so the test yields on
        // the main thread until busy returns to null.
        onMainGym { while (busy.value != null) yield() }
    }

    @Test
    fun cashClosesTheCollectionShowsTheNoticeAndReloads() {
        val gym = freshGymWithSignedInStaff()
        val item = openCollection(gym)

        tap(gym, item, 1)

        assertEquals("Marked as paid.", notice.value)
        assertEquals("", problem.value)
        assertNull(answer.value)
        val reloaded = data.value as GymCollections
        assertEquals("cash", reloaded.item(item.id)!!.paidHow)
        assertTrue(reloaded.open.isEmpty())
    }

    @Test
    fun aRefusedAnswerShowsTheProblemAndLeavesTheListAlone() {
        val gym = freshGymWithSignedInStaff(role = "member")
        val item = openCollection(gym)

        tap(gym, item, 2)

        assertTrue((problem.value as String).isNotBlank())
        assertEquals("", notice.value)
        assertNull(data.value)
    }
}
