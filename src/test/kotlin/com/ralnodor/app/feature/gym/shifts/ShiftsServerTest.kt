package com.ralnodor.app.feature.gym.shifts

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.Backend
import com.ralnodor.stubserver.SharedStubServer
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.signInFreshUser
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
    private fun gymWith(userId: String, role: String): String {
        val gym = UUID.randomUUID().toString()
        seed("gyms", mapOf("id" to gym, "name" to "North Barn", "time_zone" to "Europe/Paris"))
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to userId, "role" to role, "status" to "active"))
        return gym
    }

    @Test
    fun clockInShowsOnTheCardAndInTheReloadedList() {
        val me = signInFreshUser("shifts")
        val gym = gymWith(me, "owner")
        val result = onMain { ShiftsServer.clockIn(gym) }
        assertEquals("in", result.action)

        val mine = mutableStateOf<MyShift?>(null)
        onMain { refreshCard(ShiftsServer, gym, mine) }
        assertEquals(result.shiftId, mine.value?.open?.id)

        // The reload's fetch: no range sent, so the server picks the last two weeks.
        val list = onMain { ShiftsServer.shifts(gym, null, null) }
        assertEquals(listOf(me), list.shifts.map { it.userId })
        assertTrue(list.shifts.single().open)
    }

    @Test
    fun aClockedInShiftIsClosedAndAPinSaved() {
        val me = signInFreshUser("shifts")
        val gym = gymWith(me, "owner")
        onMain { ShiftsServer.clockIn(gym) }
        assertEquals("out", onMain { ShiftsServer.clockOut(gym, "  ") }.action)
        assertEquals(listOf("PIN saved."), onMain { pinSavedMessages(ShiftsServer, gym, "4821") })
        val card = onMain { ShiftsServer.mine(gym) }!!
        assertNull(card.open)
        assertTrue(card.hasPin)
        assertNotNull(card.last?.clockOut)
    }

    @Test
    fun aPlainMemberGetsNoShiftCardAndNoList() {
        val me = signInFreshUser("shifts")
        val gym = gymWith(me, "member")
        val mine = mutableStateOf<MyShift?>(MyShift())
        onMain { loadCard(ShiftsServer, gym, mine) }
        assertNull(mine.value)
        assertTrue(runCatching { onMain { ShiftsServer.shifts(gym, null, null) } }.isFailure)
    }
}
