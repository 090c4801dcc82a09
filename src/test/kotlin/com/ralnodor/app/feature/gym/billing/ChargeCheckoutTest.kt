/*
 * Drives ChargeActionHandler against the stub server for a member whose gym has billing off, and
 * checks the refusal path. The handler reports through the states, the array and the callback
 * passed to it, so the test reads them only after joining every coroutine the call launched: the
 * busy marker while the request runs, then the error text, no plan stored for checkout and no
 * return.
 */
package com.ralnodor.app.feature.gym.billing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.AppContainer
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.signInFreshUser
import com.ralnodor.stubserver.seedGym
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChargeCheckoutTest {
    @Test
    fun payingAChargeAtAGymNotTakingPaymentsShowsWhyAndOpensNoPage() {
        val me = signInFreshUser("charge")
        val gym = seedGym(me, "member", "billing_on" to "false", "hosting_active" to "true")
        val charge = UUID.randomUUID().toString()
        // An open charge of this member at this gym, which the handler then tries to pay.
        seed("member_charges", mapOf("id" to charge, "gym_id" to gym, "user_id" to me, "status" to "open"))

        val busy: MutableState<BillingMarker?> = mutableStateOf(null)
        val actionError: MutableState<String?> = mutableStateOf(null)
        // One slot the handler would fill with the plan being checked out; it must stay null on
        // this path.
        val checkingOut = arrayOfNulls<MembershipPlan>(1)
        var returned = false
        // The checkout runs in a scope of its own, so the test can wait for it.
        val scope = CoroutineScope(AppContainer.mainScope.coroutineContext + Job())
        // Arguments are positional; the unnamed mutableStateOf(null) slots are states this test
        // doesn't check.
        val pay = ChargeActionHandler(
            gym, scope, busy, mutableStateOf(null), mutableStateOf(null), checkingOut,
            { returned = true }, RuntimeEnvironment.getApplication(), actionError, "North Barn", mutableStateOf(null),
        )

        // The call and the join both run on the main thread, where the handler starts its work.
        onMain {
            pay(MemberCharge(charge, "Drop-in", 1500, "usd"))
            // The Pay button of this charge shows as working until the answer is in.
            assertEquals(ChargeAction(charge), busy.value)
            // Joins the scope's children rather than its own Job, which stays active until
            // completed and so would never finish joining.
            scope.coroutineContext.job.children.toList().joinAll()
        }

        // The text is the gym-not-taking-payments message, set into the error state the test
        // handed in.
        assertEquals("Your gym isn't taking payments in the app yet.", actionError.value)
        assertNull(checkingOut[0])
        assertFalse(returned)
    }
}
