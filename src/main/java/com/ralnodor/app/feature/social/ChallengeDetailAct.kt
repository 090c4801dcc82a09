/*
 * Runs one challenge-detail operation: it awaits the work, then either dismisses or reloads the
 * detail rows, awaits onChanged, and shows any failure other than cancellation in problemState.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import kotlin.coroutines.cancellation.CancellationException
import com.ralnodor.app.feature.social.data.Challenge
import com.ralnodor.app.feature.social.data.SocialText

internal class ChallengeDetailAct(
    private val work: suspend () -> Unit,
    private val closes: Boolean,
    private val onDismiss: () -> Unit,
    private val onChanged: suspend () -> Unit,
    private val challenge: Challenge,
    private val rowsState: MutableState<List<String>>,
    private val problemState: MutableState<String?>,
    private val busyState: MutableState<Boolean>,
) {
    suspend fun run() {
        try {
            work()
            // If work throws, both this step and onChanged are skipped.
            if (closes) onDismiss() else loadChallengeDetail(challenge, rowsState)
            onChanged()
        } catch (e: CancellationException) {
            // Rethrown so that cancellation ends the coroutine instead of becoming a user message.
            throw e
        } catch (e: Throwable) {
            // Any other failure becomes a message shown to the user instead of propagating.
            problemState.value = SocialText.errorMessage(e)
        } finally {
            // Cleared on success, failure and cancellation alike.
            busyState.value = false
        }
    }
}
