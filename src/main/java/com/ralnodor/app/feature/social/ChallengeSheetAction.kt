/*
 * Packs the arguments of one chat-sheet action into a no-argument callback that a tap can run
 * later. Two constructors fill the same untyped slots with different objects: the first stores a
 * callout, backend and UI states with a caller-chosen mode, and the second stores a challenge
 * draft and fixes mode 2. invoke casts each slot back to the type its mode expects, so a mode only
 * works with the constructor that filled the slots for it; otherwise the casts in invoke fail.
 */
package com.ralnodor.app.feature.social

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.Callout
import com.ralnodor.app.feature.social.data.ChatMessage
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.data.HeroWod
import com.ralnodor.app.feature.social.ui.Haptics
import com.ralnodor.app.feature.social.ui.ScoredBlockChoice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Mode 0 cancels a challenge, mode 1 backs out of one, other modes start a new one.
@Suppress("UNCHECKED_CAST")
class ChallengeSheetAction : () -> Unit {
    val mode: Int
    val haptics: Haptics
    /**
     * Holds the Callout in modes 0 and 1 and the ScoredBlockChoice in mode 2; the other Any? slots
     * below are reused per constructor in the same way.
     */
    val target: Any?
    val scope: CoroutineScope
    val sheetState: MutableState<*>
    val detail: Any?
    val option: Any?
    val context: Any?
    val groupId: String
    val onDone: () -> Unit
    val label: Any?
    val note: Any?
    val owner: Any?

    constructor(
        haptics: Haptics,
        callout: Callout,
        scope: CoroutineScope,
        sheetState: MutableState<*>,
        detailState: MutableState<*>,
        optionState: MutableState<*>,
        backend: GymContext,
        groupId: String,
        onDone: () -> Unit,
        lastUpdate: MutableState<Any?>,
        listState: LazyListState,
        pendingOp: MutableIntState,
        mode: Int,
    ) {
        this.mode = mode
        this.haptics = haptics
        this.target = callout
        this.scope = scope
        this.sheetState = sheetState
        this.detail = detailState
        this.option = optionState
        this.context = backend
        this.groupId = groupId
        this.onDone = onDone
        // lastUpdate, listState and pendingOp land in label, note and owner, which invoke passes
        // to submitChatAnswer as a MutableLongState, LazyListState and MutableIntState.
        this.label = lastUpdate
        this.note = listState
        this.owner = pendingOp
    }

    /**
     * Used for starting a challenge: mode is always 2 here, so invoke takes the else branch and
     * reads the slots as challenge fields.
     */
    constructor(
        groupId: String,
        scope: CoroutineScope,
        sheetState: MutableState<Any?>,
        choice: ScoredBlockChoice,
        heroWod: HeroWod,
        range: Pair<*, *>,
        amount: Double?,
        title: String?,
        message: String?,
        group: GymGroup?,
        haptics: Haptics,
        onDone: () -> Unit,
    ) {
        this.mode = 2
        this.scope = scope
        this.sheetState = sheetState
        this.groupId = groupId
        this.target = choice
        this.detail = heroWod
        this.option = range
        this.context = amount
        this.label = title
        this.note = message
        this.owner = group
        this.haptics = haptics
        this.onDone = onDone
    }

    override fun invoke() {
        when (mode) {
            // Cancel and back-out differ only in the answer string passed on; both give reject
            // haptic feedback first and then call submitChatAnswer directly, passing it the scope.
            0 -> {
                haptics.reject()
                val calloutId = (target as Callout).id
                submitChatAnswer(
                    groupId,
                    scope,
                    context as GymContext,
                    calloutId,
                    sheetState as MutableState<Boolean>,
                    detail as MutableState<String?>,
                    "cancel",
                    onDone as () -> Boolean,
                    label as MutableLongState,
                    note as LazyListState,
                    owner as MutableIntState,
                    option as MutableState<List<ChatMessage>?>,
                )
            }
            1 -> {
                haptics.reject()
                val calloutId = (target as Callout).id
                submitChatAnswer(
                    groupId,
                    scope,
                    context as GymContext,
                    calloutId,
                    sheetState as MutableState<Boolean>,
                    detail as MutableState<String?>,
                    "back_out",
                    onDone as () -> Boolean,
                    label as MutableLongState,
                    note as LazyListState,
                    owner as MutableIntState,
                    option as MutableState<List<ChatMessage>?>,
                )
            }
            else -> {
                // The challenge start runs inside a coroutine launched on scope, and the same
                // scope is also passed in as an argument; unlike modes 0 and 1, no haptic is
                // triggered here before the call.
                scope.launch {
                    startChallenge(
                        sheetState,
                        groupId,
                        scope,
                        target as ScoredBlockChoice,
                        detail as HeroWod,
                        option as Pair<*, *>,
                        context as Double?,
                        label as String?,
                        note as String?,
                        owner as GymGroup?,
                        haptics,
                        onDone,
                    )
                }
            }
        }
    }
}
