/*
 * Wraps one of two challenge actions as a no-argument callback. The detail-sheet constructor sets
 * choice 0 and the tab constructor sets choice 1. Both constructors store their differing
 * arguments in the untyped fields latch, challenges and thisObj, so invoke must cast them back
 * according to choice. Choice 0 hands off to runChallengeDetailAction with a report action. Choice
 * 1 clears loading and launches challengesTabAction in scope.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.ralnodor.app.feature.social.data.Challenge
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.data.Reason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

/**
 * Function0 wrapper around the challenge actions used by the social screens.
 */
class ChallengeActionCallback private constructor(
    val choice: Int,
    val scope: CoroutineScope,
    val loading: MutableState<Boolean>,
    val sheetState: MutableState<Boolean>,
    val onClick: Function1<NavController, Unit>,
    val errorMsg: MutableState<String?>,
    val latch: Any?,
    val challenges: Any?,
    val thisObj: Any?,
) : Function0<Unit> {

    /** Action for the challenge detail sheet. */
    constructor(
        c: Challenge,
        reason: Reason,
        scope: CoroutineScope,
        loading: MutableState<Boolean>,
        sheetState: MutableState<Boolean>,
        cancel: Function0<Unit>,
        onClick: Function1<NavController, Unit>,
        errorMsg: MutableState<String?>,
    ) : this(0, scope, loading, sheetState, onClick, errorMsg, c, reason, cancel)

    /** Action for the challenges tab. */
    constructor(
        scope: CoroutineScope,
        loading: MutableState<Boolean>,
        group: String,
        challenges: GymGroup,
        editedBy: String,
        owner: Function1<NavController, Unit>,
        onClick: MutableState<Boolean>,
        errorMsg: MutableState<String?>,
    ) : this(1, scope, loading, onClick, owner, errorMsg, group, challenges, editedBy)

    override fun invoke() {
        when (choice) {
            0 -> {
                // For choice 0, latch holds the Challenge, challenges holds the Reason and thisObj
                // holds the cancel callback. A mismatch with choice would throw
                // ClassCastException.
                val c = latch as Challenge
                val reason = challenges as Reason
                // The lambda ignores its argument and builds a fresh ReportChallengeAction on
                // every run.
                val detailAction: suspend (Any?) -> Unit = { ReportChallengeAction(c, reason)() }
                runChallengeDetailAction(
                    scope,
                    loading,
                    sheetState,
                    thisObj as Function0<Unit>,
                    onClick,
                    c,
                    errorMsg,
                    true,
                    detailAction,
                )
            }
            else -> {
                // Loading is cleared synchronously, before the coroutine below is even scheduled.
                loading.value = false
                // For choice 1, latch holds the group string, challenges holds the GymGroup and
                // thisObj holds editedBy.
                val group = latch as String
                val gymGroup = challenges as GymGroup
                val editedBy = thisObj as String
                scope.launch {
                    // The tab constructor stored its MutableState<Boolean> in sheetState and its
                    // owner function in onClick, so those are what arrive here.
                    challengesTabAction(group, gymGroup, editedBy, onClick, sheetState, errorMsg)
                }
            }
        }
    }
}
