/*
 * Runs the gym billing flow. The open functions fetch a portal URL and hand it on, report errors
 * through the failure state and clear the opening flag. The browser-return functions refresh
 * announcements, then recheck the billing summary and retry once after three seconds.
 */
package com.ralnodor.app.feature.gym.billing

import android.content.Context
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

suspend fun gymBillingBannerOpen(gymId: String, browserReturn: () -> Unit, context: Context, failure: MutableState<String?>, opening: MutableState<Boolean>) {
    try {
        val portalUrl = MemberBillingApi.openPortal(gymId)
        // Runs only after openPortal succeeds, before the URL is handed on.
        browserReturn()
        io.ktor.util.pipeline.i.h0(context, portalUrl)
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation is not caught by the Throwable branch and shown
        // as a payment error.
        throw e
    } catch (e: BillingActionException) {
        // Only BillingActionException messages are shown as they are; any other error gets the
        // generic text.
        failure.value = e.message
    } catch (e: Throwable) {
        failure.value = "Couldn't open the payment page. Try again."
    } finally {
        // Runs on success, on error and on cancellation, so opening is reset in every case.
        opening.value = false
    }
}

suspend fun gymBillingBannerBrowserReturn(gymId: String) {
    GymAccount.refreshAnnouncements(gymId)
    val summary = GymAccount.billingStore().summaryFor(gymId)
    // A missing summary also returns at once, with no retry.
    if (summary == null || !summary.pastDue) {
        return
    }
    // Still past due: refresh once more after a short wait.
    delay(3000L)
    GymAccount.refreshAnnouncements(gymId)
}

suspend fun gymLockedHomeLoad(variant: MutableState<MembershipDemo.Variant?>, gymId: String, gymName: String, data: MutableState<BillingEvents?>) {
    loadMembership(gymId, gymName, variant, data)
}

suspend fun gymLockedHomeOpen(gymId: String, browserReturn: () -> Unit, context: Context, failure: MutableState<String?>, opening: MutableState<Boolean>) {
    try {
        val portalUrl = MemberBillingApi.openPortal(gymId)
        browserReturn()
        io.ktor.util.pipeline.i.h0(context, portalUrl)
    } catch (e: CancellationException) {
        throw e
    } catch (e: BillingActionException) {
        failure.value = e.message
    } catch (e: Throwable) {
        failure.value = "Couldn't open the payment page. Try again."
    } finally {
        opening.value = false
    }
}

suspend fun gymLockedHomeBrowserReturn(variant: MutableState<MembershipDemo.Variant?>, gymId: String, gymName: String, data: MutableState<BillingEvents?>) {
    GymAccount.refreshAnnouncements(gymId)
    val summary = GymAccount.billingStore().summaryFor(gymId)
    if (summary != null && summary.locked) {
        // Still locked: refresh once more after a short wait.
        delay(3000L)
        GymAccount.refreshAnnouncements(gymId)
    }
    // The summary is read again because the retry may have changed it; a missing summary takes the
    // reload branch.
    val latest = GymAccount.billingStore().summaryFor(gymId)
    if (latest != null && !latest.locked) {
        GymAccount.restore()
    } else {
        loadMembership(gymId, gymName, variant, data)
    }
}
