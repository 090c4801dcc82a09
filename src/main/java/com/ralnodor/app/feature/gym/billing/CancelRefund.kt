/*
 * Cancels and refunds the membership, or fakes it with a 900 ms pause in demo, then refreshes
 * twice, three seconds apart, reporting results through actionError and always clearing busy.
 */
package com.ralnodor.app.feature.gym.billing

import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

/** Cancel and refund the membership, then refresh it; in the demo the request is only simulated. */
internal suspend inline fun cancelRefund(
    gymId: String,
    demo: MutableState<MembershipDemo.Variant?>,
    gymName: String,
    load: MutableState<BillingEvents?>,
    busy: MutableState<Boolean?>,
    actionError: MutableState<String?>,
) {
    try {
        if (demo.value == null) MemberBillingApi.cancelRefund(gymId) else delay(900)
        fetchMembership(gymId, gymName, demo, load)
        // Cleared before the delayed second refresh so the member isn't held up during it.
        busy.value = null
        actionError.value = "Refund on its way. It can take 5 to 10 days to reach your card."
        delay(3_000)
        fetchMembership(gymId, gymName, demo, load)
    } catch (e: CancellationException) {
        // Rethrown so the Throwable catch below doesn't swallow coroutine cancellation.
        throw e
    } catch (e: BillingActionException) {
        actionError.value = e.message
    } catch (e: Throwable) {
        actionError.value = "Couldn't open the payment page. Try again."
    } finally {
        busy.value = null
    }
}
