/*
 * Calls the desk's server and card layers without any UI, on a gym where the signed-in user is a
 * coach and one untaxed drop-in costs 2000 cents. One test asks CardTerminalGateway to ready a
 * tap-to-pay reader and expects a DeskFailure carrying Terminal.NO_READER, also left in
 * DeskTerminal.state. Another sells for 5000 in cash and expects a paid sale of 2000 with no
 * balance. The last adds a guest, checks them in and reads them back through listGuests.
 */
package com.ralnodor.app.feature.gym.desk

import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.signInFreshUser
import com.stripe.stripeterminal.Terminal
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeskSaleTest {
    /** A fresh gym where a freshly signed-in user is on staff, selling one untaxed drop-in. */
    private fun staffedGym(): String {
        val me = signInFreshUser("desk")
        val gym = UUID.randomUUID().toString()
        seed("gyms", mapOf("id" to gym, "name" to "North Barn"))
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to me, "role" to "coach", "status" to "active"))
        seed("gym_products", mapOf("id" to "$gym-p1", "gym_id" to gym, "name" to "Drop-in", "kind" to "drop_in", "price_cents" to "2000", "tax1" to "false"))
        return gym
    }

    /**
     * The id is blank here; tests copy in the gym's product id before selling.
     */
    private val dropIn get() = DeskProduct("", "Drop-in", "drop_in", 2000, tax1 = false)

    @Test
    fun aCardSaleEndsInTheReadersNoReaderError() {
        val gym = staffedGym()
        val failure = runCatching {
            onMain { CardTerminalGateway.instance.ready(RuntimeEnvironment.getApplication(), gym, ReaderKind.TapToPay) }
        }.exceptionOrNull()
        // The failure is put in the assertion message, so a wrong type shows what was actually
        // thrown.
        assertTrue("$failure", failure is DeskFailure)
        assertEquals(Terminal.NO_READER, failure!!.message)
        assertEquals(FailedResult(Terminal.NO_READER), DeskTerminal.state.value)
    }

    @Test
    fun aCashSaleIsPaidWithChangeTendered() {
        val gym = staffedGym()
        val sale = onMain {
            DeskServerImpl.sell(
                gym, WalkIn("Sam"), listOf(CartLine(dropIn.copy(id = "$gym-p1"))), 0.0,
                listOf(DeskPayment("cash", null, 5000)),
            )
        }
        // 5000 tendered on a 2000 total leaves a balance of 0, so a cash overpayment is taken as
        // change.
        assertEquals("paid", sale.status)
        assertEquals(2000, sale.totalCents)
        assertEquals(0, sale.balanceCents)
    }

    @Test
    fun anAddedGuestIsListedByNameWithTheirVisit() {
        val gym = staffedGym()
        val guests = onMain {
            val id = DeskServerImpl.addGuest(gym, " Gina ", "Guest", "  ", null, "walk_by")
            DeskServerImpl.checkInGuest(id)
            DeskServerImpl.listGuests(gym, false)
        }
        val guest = guests.single()
        assertEquals("Gina Guest", guest.name)
        // An email of only spaces comes back null, and the padded first name appears trimmed in
        // the name.
        assertEquals(null, guest.email)
        assertEquals(1, guest.visits)
        // One check-in counts as one visit, and the source walk_by reads as Walked by.
        assertEquals("Walked by · No waiver · 1 visit", ReceiptFormat.guestSummary(guest))
    }
}
