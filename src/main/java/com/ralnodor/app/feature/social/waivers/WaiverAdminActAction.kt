/*
 * Runs an admin change to the waivers, then refreshes the gym layer and reloads the waiver list
 * into the shared states with a confirm haptic. Any failure other than cancellation becomes a user
 * message in loadFailureState with a reject haptic.
 */
package com.ralnodor.app.feature.social.waivers

import androidx.compose.runtime.MutableState
import app.AppHelpers
import com.ralnodor.app.feature.social.data.SocialFeedUtils
import com.ralnodor.app.feature.social.ui.Haptics
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun waiverAdminAct(
    work: suspend () -> Unit,
    haptics: Haptics,
    gymContext: WaiverGym,
    documentsState: MutableState<List<WaiverDocument>?>,
    loadFailureState: MutableState<String?>,
    busyState: MutableState<Boolean>,
) {
    try {
        work()
        // The reloads run only after work succeeds, and a failed reload is reported like a failed
        // change.
        SocialFeedUtils.reloadGymLayer()
        loadWaiverList(gymContext, documentsState, loadFailureState)
        haptics.confirm()
    } catch (error: CancellationException) {
        // Cancellation is rethrown so the coroutine stops rather than showing an error.
        throw error
    } catch (error: Throwable) {
        loadFailureState.value = AppHelpers.toUserMessage(error)
        haptics.reject()
    } finally {
        busyState.value = false
    }
}
