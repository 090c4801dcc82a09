package com.ralnodor.app.feature.share

import com.ralnodor.app.backend.Analytics
import com.ralnodor.app.backend.AnalyticsEvent
import java.util.concurrent.CancellationException

/**
 * Fetches the workout shared under [code] through [SharedWorkoutLink] and
 * publishes it, or an error message, to [ShareStateHolder].
 */
@Suppress("TooGenericExceptionCaught")
internal suspend fun openSharedWorkout(code: String) {
    // A LinkException message is published unchanged. Any other non-cancellation failure gets the
    // generic connection text.
    try {
        // The open is tracked only after fetch returns.
        ShareStateHolder.mutableShareResult.value = SharedWorkoutLink.fetch(code)
        Analytics.track(AnalyticsEvent.SharedWorkoutOpened)
    } catch (e: LinkException) {
        ShareStateHolder.mutableShareError.value = e.message
    } catch (ce: CancellationException) {
        throw ce
    } catch (e: Exception) {
        ShareStateHolder.mutableShareError.value =
            "Couldn't open that workout. Check your connection and try again."
    }
}
