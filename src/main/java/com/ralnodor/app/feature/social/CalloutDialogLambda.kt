/*
 * Turns a tapped callout into a pending confirmation: invoking it builds the dialog texts and a
 * ChallengeSheetAction from the captured screen state, then stores both as a ConfirmRequest in the
 * shared dialog state. Nothing is sent from here, because the action runs only if the dialog later
 * fires its run. The kind chosen at construction fixes both the wording and the kind handed to the
 * action, so the text and its effect stay paired.
 */
package com.ralnodor.app.feature.social

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.Confirm as ConfirmRequest
import com.ralnodor.app.feature.social.data.Callout
import com.ralnodor.app.feature.social.ui.Haptics
import kotlinx.coroutines.CoroutineScope

// Kind 0 asks before calling a callout off; kind 1 asks before backing out of one.
internal class CalloutDialogLambda(
    private val sheet: Haptics,
    private val scope: CoroutineScope,
    private val joined: MutableState<Boolean>,
    private val busy: MutableState<Boolean>,
    private val pending: MutableState<String?>,
    private val backend: GymContext,
    private val groupName: String,
    private val onDone: () -> Unit,
    private val airLift: MutableState<Any?>,
    private val listState: LazyListState,
    private val courtBusy: MutableIntState,
    private val dialog: MutableState<ConfirmRequest?>,
    private val kind: Int
) : (Callout) -> Unit {
    override fun invoke(callout: Callout) {
        // Only 0 selects the call-off path; every other kind, not only 1, takes the back-out
        // branch.
        when (kind) {
            0 -> {
                val sub = "${callout.target} won't be able to take it on anymore."
                val action = ChallengeSheetAction(sheet, callout, scope, joined, busy, pending, backend, groupName, onDone, airLift, listState, courtBusy, 0)
                // Assigning replaces any request already held in dialog, so only the latest tap is
                // shown.
                dialog.value = ConfirmRequest(
                    title = "Call it off?",
                    message = sub,
                    label = "Call It Off",
                    cancel = "Keep It",
                    run = action
                )
            }
            else -> {
                // This text names the callout's caller, while the call-off text names its target.
                val sub = "RalnoDor will tell the chat you backed out of ${callout.caller}'s callout."
                val action = ChallengeSheetAction(sheet, callout, scope, joined, busy, pending, backend, groupName, onDone, airLift, listState, courtBusy, 1)
                dialog.value = ConfirmRequest(
                    title = "Back out?",
                    message = sub,
                    label = "Back Out",
                    cancel = "Stay In",
                    run = action
                )
            }
        }
    }
}
