/*
 * Checks CollectionsRpc against collections seeded straight into the gym_collections table, one
 * row per call of the helper, and read back through loadCollections. The first test checks the
 * totals, the closed list and item flags, then adds a fee, a note and a follow-up and reloads to
 * see them. The second closes items with markPaidAction and writeOffAction and expects
 * retryInvoiceAction to throw CollectionFailure. The third shows a member role is refused, and the
 * last turns failure codes into messages. Server calls go through onMainGym.
 */
package com.ralnodor.app.feature.gym.collections

import com.ralnodor.app.feature.gym.reports.freshGymWithSignedInStaff
import com.ralnodor.app.feature.gym.reports.onMainGym
import com.ralnodor.app.feature.gym.reports.seed
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CollectionsStoreTest {
    /**
     * Seeds one collection row with a random id and returns that id; status defaults to open, so
     * the row counts as owed, and a null followUp leaves follow_up_on null.
     */
    private fun collection(gym: String, cents: Long, status: String = "open", followUp: String? = null): String {
        val id = UUID.randomUUID().toString()
        seed("gym_collections", mapOf(
            "id" to id, "gym_id" to gym, "first_name" to "Ana", "description" to "Monthly",
            "amount_cents" to cents, "fee_cents" to 0, "status" to status, "method" to "Bank debit",
            "failed_at" to "2026-03-01T10:00:00Z", "follow_up_on" to followUp,
        ))
        return id
    }

    @Test
    fun collectionsListWhatIsOwedAndWhatWasPaid() {
        val gym = freshGymWithSignedInStaff()
        val first = collection(gym, 5000)
        // Only one of the two open items is due today, and this one's follow-up lies three days
        // ahead in UTC.
        collection(gym, 2500, followUp = LocalDate.now(ZoneOffset.UTC).plusDays(3).toString())
        val paid = collection(gym, 4000, status = "paid")

        val all = onMainGym { CollectionsRpc.loadCollections(gym) }
        // The paid row is left out of the totals: 2 open, 5000 + 2500 = 7500 owed.
        assertEquals(2, all.totals.open)
        assertEquals(7500, all.totals.owedCents)
        assertEquals(1, all.totals.dueToday)
        assertEquals(listOf(paid), all.closed.map { it.id })
        assertFalse(all.item(paid)!!.isOpen)
        assertTrue(all.item(first)!!.isBank)
        assertEquals(2, onMainGym { CollectionsRpc.countCollections(gym) })

        // A fee of 1500 raises the first item's 5000 to 6500, the note is stored with its padding
        // trimmed, and a follow-up years ahead makes the item no longer due.
        onMainGym {
            CollectionsRpc.addFee(gym, first, 1500)
            CollectionsRpc.addNote(gym, first, "  Called, will pay Friday ")
            CollectionsRpc.setFollowUp(gym, first, LocalDate.of(2030, 1, 2))
        }
        val one = onMainGym { CollectionsRpc.loadCollections(gym) }.item(first)!!
        assertEquals(6500, one.totalCents)
        assertEquals("Called, will pay Friday", one.notes.single().note)
        assertEquals("2030-01-02", one.followUpOn)
        assertFalse(one.due)
        // Owed now sums 6500 + 2500 = 9000, so an added fee counts toward what is owed.
        assertEquals(9000, onMainGym { CollectionsRpc.loadCollections(gym) }.totals.owedCents)
    }

    @Test
    fun cashAndWriteOffCloseACollectionAndARefusedRetryIsAFailure() {
        val gym = freshGymWithSignedInStaff()
        val cash = collection(gym, 5000)
        val lost = collection(gym, 2500)
        val retry = collection(gym, 1000)
        // Every item handed to the actions below comes from this one load, taken before any action
        // runs.
        val before = onMainGym { CollectionsRpc.loadCollections(gym) }

        assertEquals("Marked as paid.", onMainGym { markPaidAction(CollectionsRpc, gym, before.item(cash)!!) })
        assertEquals("Written off.", onMainGym { writeOffAction(CollectionsRpc, gym, before.item(lost)!!) })
        // The server refuses the retry, and the refusal surfaces as a CollectionFailure thrown
        // from the action while the item stays open.
        val refused = runCatching { onMainGym { retryInvoiceAction(CollectionsRpc, gym, before.item(retry)!!) } }
        assertTrue(refused.exceptionOrNull() is CollectionFailure)

        val after = onMainGym { CollectionsRpc.loadCollections(gym) }
        assertEquals(listOf(retry), after.open.map { it.id })
        assertEquals("cash", after.item(cash)!!.paidHow)
        assertEquals("written_off", after.item(lost)!!.status)
        // Once cash and write-off have closed the other two items, only the refused retry's 1000
        // remains owed.
        assertEquals(1000, after.totals.owedCents)
    }

    @Test
    fun onlyStaffSeeCollectionsAndARefusedCountIsZero() {
        val gym = freshGymWithSignedInStaff(role = "member")
        // For a member, loadCollections throws, while countCollections turns the same refusal into
        // 0.
        assertTrue(runCatching { onMainGym { CollectionsRpc.loadCollections(gym) } }.isFailure)
        assertEquals(0, onMainGym { CollectionsRpc.countCollections(gym) })
    }

    @Test
    fun failureCodesReadAsMessages() {
        // Codes are trimmed before lookup. A known code maps to its message, other text such as
        // the card line is kept as the message, and timeout or blank input gives null.
        assertEquals("The bank is still working on the last try.", CollectionsRpc.failureFromCode(" still_processing ")!!.message)
        assertEquals("Card expired last week", CollectionsRpc.failureFromCode("Card expired last week")!!.message)
        assertNull(CollectionsRpc.failureFromCode("timeout"))
        assertNull(CollectionsRpc.failureFromCode("  "))
    }
}
