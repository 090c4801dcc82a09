/*
 * Holds three invokable actions for social screens, each built around the states it captures. Each
 * one is called as a plain () -> Unit. It first checks or updates state synchronously and then
 * starts suspend work in a coroutine scope. CallOutSendAction and GroupChatSendAction launch that
 * work themselves. ChallengeScoreAction validates a number and then hands its work to
 * runChallengeDetailAction.
 */
package com.ralnodor.app.feature.social

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.ChallengeStanding
import com.ralnodor.app.feature.social.data.Challenge
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.data.SocialPerson
import com.ralnodor.app.feature.social.data.UnitSystem
import com.ralnodor.app.feature.social.ui.CalloutMark
import com.ralnodor.app.feature.prs.model.PerformanceFormatter2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CallOutSendAction(
    private val scope: CoroutineScope,
    private val personState: MutableState<SocialPerson?>,
    private val sheetState: MutableState<CalloutMark?>,
    private val inputState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val target: String,
    private val selection: GymGroup,
    private val unitState: UnitSystem,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Both a person and a mark are required; if either is null, no flag or error is touched.
        val person = personState.value ?: return
        val mark = sheetState.value ?: return
        // Marks input busy and resets the error to "" before launching, so stale errors clear
        // right away.
        inputState.value = true
        errorState.value = ""
        scope.launch { sendCallOut(target, selection, person, mark, unitState, onDone, errorState, inputState) }
    }
}

internal class GroupChatSendAction(
    private val scope: CoroutineScope,
    private val personState: MutableState<Any?>,
    private val sheetState: MutableState<String>,
    private val inputState: GymContext,
    private val target: String,
    private val onDone: () -> Unit,
    private val errorState: MutableState<Any?>,
    private val selection: LazyListState,
    private val unitState: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        // personState is cleared to null before the send work starts.
        personState.value = null
        val textState = sheetState
        val ctx = inputState
        val group = target
        val done = onDone
        val sendScope = scope
        val client = errorState
        val state = selection
        val unit = unitState
        // Receives the scope itself as well, besides being launched in it.
        sendScope.launch { groupChatSendWork(textState, ctx, group, done, sendScope, client, state, unit) }
    }
}

internal class ChallengeScoreAction(
    private val personState: MutableState<String>,
    private val sheetState: MutableState<String>,
    private val inputState: MutableState<ChallengeStanding?>,
    private val target: Challenge,
    private val scope: CoroutineScope,
    private val errorState: MutableState<String>,
    private val onDone: () -> Unit,
    private val selection: (Any?) -> Unit,
    private val unitState: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        // Parses the text held in personState.
        val n = PerformanceFormatter2.parseNumber(personState.value)
        val err = sheetState
        // A null parse, 0 or a negative value such as -3 writes the message to sheetState and
        // stops; a parsed 2.5 goes on.
        if (n == null || n <= 0) {
            err.value = "Enter a number above zero."
            return
        }
        // Null when no standing is selected; addChallengeEntry then gets a null member.
        val member = inputState.value?.member
        // The block is handed over rather than run here, and the flag passed is false.
        runChallengeDetailAction(scope, errorState, err, onDone, selection, target, unitState, false) {
            addChallengeEntry(target, n, member, personState, inputState)
        }
    }
}
