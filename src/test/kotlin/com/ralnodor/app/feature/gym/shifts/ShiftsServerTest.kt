package com.ralnodor.app.feature.gym.shifts

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.Backend
import com.ralnodor.stubserver.SharedStubServer
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import java.time.ZoneId
import java.util.UUID
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Staff shifts through ShiftsServer against the stand-in server: clock in, the card, the reload. */
@RunWith(RobolectricTestRunner::class)
class ShiftsServerTest {
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> onMain(block: suspend () -> T): T {
        val job = AppContainer.mainScope.async { runCatching { block() } }
        val deadline = System.currentTimeMillis() + 20_000
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(5)
        }
        return job.getCompleted().getOrThrow()
    }

    private fun seed(table: String, row: Map<String, String>) {
        SharedStubServer.server.rows.insert(
            table, listOf(JsonObject(row.mapValues { JsonPrimitive(it.value) })),
            onConflict = null, ignoreDuplicates = false, columns = null, missingDefault = true,
        )
    }

    private fun signInFreshUser(): String {
        SharedStubServer.server
        AppContainer.context = RuntimeEnvironment.getApplication()
        val mail = "shifts-${UUID.randomUUID()}@example.com"
        onMain {
            Backend.client.auth.signUpWith(Email) { email = mail; password = "secret-password" }
            if (Backend.client.auth.currentSessionOrNull() == null) {
                Backend.client.auth.signInWith(Email) { email = mail; password = "secret-password" }
            }
        }
        return Backend.currentUserId!!.lowercase()
    }

    private fun gymWith(userId: String, role: String): String {
        val gym = UUID.randomUUID().toString()
        seed("gyms", mapOf("id" to gym, "name" to "North Barn", "time_zone" to "Europe/Paris"))
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to userId, "role" to role, "status" to "active"))
        return gym
    }

    @Test
    fun clockInShowsOnTheCardAndInTheReloadedList() {
        val me = signInFreshUser()
        val gym = gymWith(me, "owner")
        val words = onMain { clockInMessages(ShiftsServer, gym, ZoneId.of("Europe/Paris")) }
        assertTrue(words.single(), words.single().startsWith("Clocked in at "))

        val mine = mutableStateOf<MyShift?>(null)
        onMain { loadCard(ShiftsServer, gym, mine) }
        assertNotNull(mine.value?.open)

        val from = mutableStateOf("")
        val to = mutableStateOf("")
        val data = mutableStateOf<GymShifts?>(null)
        val problem = mutableStateOf<String?>("old problem")
        onMain { loadShifts(ShiftsServer, gym, from, to, data, problem, clearProblem = true) }
        assertNull(problem.value)
        assertEquals(listOf(me), data.value!!.shifts.map { it.userId })
        // The range the server chose is mirrored into the inputs.
        assertEquals(data.value!!.to, to.value)
        assertTrue(from.value.isNotEmpty())
    }

    @Test
    fun reloadByANonStaffMemberKeepsTheListAndShowsTheProblem() {
        val me = signInFreshUser()
        val gym = gymWith(me, "member")
        val from = mutableStateOf("2026-01-01")
        val data = mutableStateOf<GymShifts?>(null)
        val problem = mutableStateOf<String?>(null)
        onMain { loadShifts(ShiftsServer, gym, from, mutableStateOf(""), data, problem, clearProblem = true) }
        assertNull(data.value)
        assertEquals("2026-01-01", from.value)
        assertTrue(!problem.value.isNullOrBlank())
    }
}
