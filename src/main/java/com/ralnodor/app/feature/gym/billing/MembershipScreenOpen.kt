package com.ralnodor.app.feature.gym.billing

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException

/**
 * Opens the payment page for [plan]. When the server asks for a fresh agreement, the plans are
 * reloaded and the join sheet reopens for the same plan.
 */
internal suspend fun openCheckout(
    call: suspend () -> String,
    checkingOut: Array<MembershipPlan?>,
    plan: MembershipPlan?,
    browserReturn: () -> Unit,
    context: Context,
    join: MutableState<JoinState?>,
    gymId: String,
    gymName: String,
    demo: MutableState<MembershipDemo.Variant?>,
    load: MutableState<BillingEvents?>,
    actionError: MutableState<String?>,
    busy: MutableState<String?>,
) {
    try {
        // If this throws, nothing below runs: the return watch stays unarmed and the sheet stays
        // open for another try.
        val url = call()
        // Arm the return watch before the browser is opened.
        checkingOut[0] = plan
        browserReturn()
        io.ktor.util.pipeline.i.h0(context, url)
        // The sheet closes only once the payment page has been opened.
        join.value = null
    } catch (e: CancellationException) {
        // Cancellation is not a failure: let it propagate instead of showing an error.
        throw e
    } catch (e: BillingActionException) {
        // Reopening needs the plan, so with no plan the server's message is shown instead.
        if (e.agreementRequired && plan != null) {
            // The agreement has to be accepted again: reload the plans and reopen the sheet.
            join.value = null
            // Plans are matched by id ignoring case. If the reload fails or the plan is gone, the
            // sheet stays closed and the generic error is shown.
            fetchMembership(gymId, gymName, demo, load)?.plans?.firstOrNull { it.id.equals(plan.id, ignoreCase = true) }
                ?.let { join.value = JoinState(it) }
                ?: (run { actionError.value = "Couldn't open the payment page. Try again." })
        } else {
            actionError.value = e.message
        }
    } catch (e: Throwable) {
        actionError.value = "Couldn't open the payment page. Try again."
    } finally {
        // Runs on every exit, including cancellation, so the busy marker is always cleared.
        busy.value = null
    }
}
