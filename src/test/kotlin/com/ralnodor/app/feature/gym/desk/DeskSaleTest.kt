package com.ralnodor.app.feature.gym.desk

import android.os.Looper
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.Backend
import com.ralnodor.stubserver.SharedStubServer
import com.stripe.stripeterminal.Terminal
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import java.util.UUID
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeskSaleTest {
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> onMain(block: suspend () -> T): Result<T> {
        val job = AppContainer.mainScope.async { runCatching { block() } }
        val deadline = System.currentTimeMillis() + 20_000
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(5)
        }
        return job.getCompleted()
    }

    private fun seed(table: String, vararg rows: Map<String, String>) {
        SharedStubServer.server.rows.insert(
            table,
            rows.map { row -> JsonObject(row.mapValues { JsonPrimitive(it.value) }) },
            onConflict = null,
            ignoreDuplicates = false,
            columns = null,
            missingDefault = true,
        )
    }

    /** A fresh gym where a freshly signed-in user is on staff, selling one untaxed drop-in. */
    private fun staffedGym(): String {
        SharedStubServer.server
        AppContainer.context = RuntimeEnvironment.getApplication()
        val mail = "desk-${UUID.randomUUID()}@example.com"
        onMain {
            Backend.client.auth.signUpWith(Email) {
                email = mail
                password = "secret-password"
            }
            if (Backend.client.auth.currentSessionOrNull() == null) {
                Backend.client.auth.signInWith(Email) {
                    email = mail
                    password = "secret-password"
                }
            }
        }.getOrThrow()
        val me = Backend.currentUserId!!.lowercase()
        val gym = UUID.randomUUID().toString()
        seed("gyms", mapOf("id" to gym, "name" to "North Barn"))
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to me, "role" to "coach", "status" to "active"))
        seed("gym_products", mapOf("id" to "$gym-p1", "gym_id" to gym, "name" to "Drop-in", "kind" to "drop_in", "price_cents" to "2000", "tax1" to "false"))
        return gym
    }

    private val dropIn get() = DeskProduct("", "Drop-in", "drop_in", 2000, tax1 = false)

    @Test
    fun aCardSaleEndsInTheReadersNoReaderError() {
        val gym = staffedGym()
        val failure = onMain {
            CardTerminalGateway.instance.ready(RuntimeEnvironment.getApplication(), gym, ReaderKind.TapToPay)
        }.exceptionOrNull()
        assertTrue(failure is DeskFailure)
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
        }.getOrThrow()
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
        }.getOrThrow()
        val guest = guests.single()
        assertEquals("Gina Guest", guest.name)
        assertEquals(null, guest.email)
        assertEquals(1, guest.visits)
        assertEquals("Walked by · No waiver · 1 visit", ReceiptFormat.guestSummary(guest))
    }
}
