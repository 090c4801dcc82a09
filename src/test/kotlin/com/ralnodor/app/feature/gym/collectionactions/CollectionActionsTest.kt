/*
 * Runs the collection action functions markPaidAction, retryInvoiceAction and addFeeAction through
 * CollectionsRpc for a fresh gym with staff signed in, then reloads the gym's collections to see
 * their effect. Mark-paid and add-fee return their notice text. The retry is expected to throw
 * with a message shown to the user.
 */
package com.ralnodor.app.feature.gym.collections

import com.ralnodor.app.feature.gym.reports.freshGymWithSignedInStaff
import com.ralnodor.app.feature.gym.reports.onMainGym
import com.ralnodor.app.feature.gym.reports.seed
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CollectionActionsTest {
    /**
     * Seeds one open collection and returns it as loadCollections reports it, so the action gets
     * the same item a reload would give.
     */
    private fun collection(gym: String, cents: Long): CollectionItem {
        val id = UUID.randomUUID().toString()
        seed("gym_collections", mapOf("id" to id, "gym_id" to gym, "amount_cents" to cents, "status" to "open"))
        return onMainGym { CollectionsRpc.loadCollections(gym) }.item(id)!!
    }

    @Test
    fun markingPaidInCashClosesTheCollection() {
        val gym = freshGymWithSignedInStaff()
        val item = collection(gym, 5000)
        assertEquals("Marked as paid.", onMainGym { markPaidAction(CollectionsRpc, gym, item) })
        val after = onMainGym { CollectionsRpc.loadCollections(gym) }
        assertEquals(0L, after.totals.owedCents)
        assertEquals("cash", after.item(item.id)!!.paidHow)
    }

    @Test
    fun aRetryThatCannotReachTheBankFailsWithItsMessage() {
        val gym = freshGymWithSignedInStaff()
        val item = collection(gym, 5000)
        val failure = runCatching { onMainGym { retryInvoiceAction(CollectionsRpc, gym, item) } }.exceptionOrNull()
        assertEquals("This one can\u2019t be tried again from here. Send a reminder so they can pay.", failure?.message)
        assertEquals("Fee added.", onMainGym { addFeeAction(CollectionsRpc, gym, item, 1250) })
        // 5000 owed plus the 1250 fee gives 6250; the failed retry left the amount unchanged.
        assertEquals(6250L, onMainGym { CollectionsRpc.loadCollections(gym) }.totals.owedCents)
    }
}
