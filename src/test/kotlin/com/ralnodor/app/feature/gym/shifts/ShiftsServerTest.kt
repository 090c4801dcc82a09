/*
 * Calls ShiftsServer directly for a fresh user at a seeded gym, with each call run through onMain.
 * The owner tests go from clock in to the card and the list, and from clock out to a saved PIN and
 * the card's last shift. The member test checks that the same calls give no card and a list
 * request that fails.
 */
package com.ralnodor.app.feature.gym.shifts

import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.feature.gym.schedule.seedGym
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.signInFreshUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Staff shifts through ShiftsServer against the stand-in server: clock in, the card, the reload. */
@RunWith(RobolectricTestRunner::class)
class ShiftsServerTest {
    @Test
    fun clockInShowsOnTheCardAndInTheReloadedList() {
        val me = signInFreshUser("shifts")
        val gym = seedGym(me, "owner", "Europe/Paris")
        val result = onMain { ShiftsServer.clockIn(gym) }
        // A clock in reports the action "in"; clockOut below reports "out".
        assertEquals("in", result.action)

        val mine = mutableStateOf<MyShift?>(null)
        // refreshCard writes the fetched card into mine; its open shift must be the one just
        // started.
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
        val gym = seedGym(me, "owner", "Europe/Paris")
        onMain { ShiftsServer.clockIn(gym) }
        // A blank note still closes the shift.
        assertEquals("out", onMain { ShiftsServer.clockOut(gym, "  ") }.action)
        // pinSavedMessages returns the notices the save produced, and a single one is expected.
        assertEquals(listOf("PIN saved."), onMain { pinSavedMessages(ShiftsServer, gym, "4821") })
        // The card after both calls: no open shift, a PIN on record and a last shift with a
        // clock-out.
        val card = onMain { ShiftsServer.mine(gym) }!!
        assertNull(card.open)
        assertTrue(card.hasPin)
        assertNotNull(card.last?.clockOut)
    }

    @Test
    fun aPlainMemberGetsNoShiftCardAndNoList() {
        val me = signInFreshUser("shifts")
        val gym = seedGym(me, "member", "Europe/Paris")
        // Starts non-null so the test can see loadCard clear it for a member.
        val mine = mutableStateOf<MyShift?>(MyShift())
        onMain { loadCard(ShiftsServer, gym, mine) }
        assertNull(mine.value)
        // A member cannot list shifts: the call throws, and runCatching records a failure.
        assertTrue(runCatching { onMain { ShiftsServer.shifts(gym, null, null) } }.isFailure)
    }
}
