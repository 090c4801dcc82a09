/*
 * Calls reloadCollections for a fresh gym and checks what it writes to the list and problem
 * states. With staff signed in, the list holds the open collection before the paid one, even
 * though the paid one was seeded first. With a member signed in, the reload is refused, the
 * earlier list stays and problem gets text.
 */
package com.ralnodor.app.feature.gym.collections

import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.feature.gym.reports.freshGymWithSignedInStaff
import com.ralnodor.app.feature.gym.reports.onMainGym
import com.ralnodor.app.feature.gym.reports.seed
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CollectionsReloadTest {
    private fun collection(gym: String, status: String): String {
        val id = UUID.randomUUID().toString()
        seed("gym_collections", mapOf(
            "id" to id, "gym_id" to gym, "first_name" to "Ana", "description" to "Monthly",
            "amount_cents" to 5000, "fee_cents" to 0, "status" to status, "method" to "Bank debit",
            "failed_at" to "2026-03-01T10:00:00Z",
        ))
        return id
    }

    @Test
    fun reloadListsOpenThenClosedCollections() {
        val gym = freshGymWithSignedInStaff()
        // The paid row is seeded before the open one, so the expected order can only come from the
        // reload's ordering, not from insertion order.
        val paid = collection(gym, "paid")
        val open = collection(gym, "open")
        val data = mutableStateOf<List<CollectionItem>?>(null)
        val problem = mutableStateOf("")

        onMainGym { reloadCollections(true, gym, data, problem) }

        assertEquals(listOf(open, paid), data.value!!.map { it.id })
        assertEquals("", problem.value)
    }

    @Test
    fun aRefusedReloadKeepsTheListAndShowsTheProblem() {
        val gym = freshGymWithSignedInStaff(role = "member")
        // The kept item exists only locally, so finding it afterwards shows the failed reload did
        // not overwrite data.
        val kept = listOf(CollectionItem(id = "kept"))
        val data = mutableStateOf<List<CollectionItem>?>(kept)
        val problem = mutableStateOf("")

        onMainGym { reloadCollections(true, gym, data, problem) }

        assertEquals(kept, data.value)
        assertTrue(problem.value.isNotBlank())
    }
}
