package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.Challenge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs one action of a challenge's sheet: marks it busy and clears the problem line, then runs
 * [work] through [ChallengeDetailAct] (dismiss when [closes], else reload the standings; then the
 * change is reported through [onChanged]).
 */
@Suppress("UNCHECKED_CAST")
internal fun runChallengeDetailAction(
    scope: CoroutineScope,
    busy: MutableState<*>,
    problem: MutableState<*>,
    onDismiss: Function<Unit>,
    onChanged: Function<Unit>,
    challenge: Challenge,
    rows: MutableState<*>,
    closes: Boolean,
    work: suspend (Any?) -> Unit,
) {
    (busy as MutableState<Boolean>).value = true
    (problem as MutableState<String?>).value = null
    scope.launch {
        ChallengeDetailAct(
            { work(challenge) },
            closes,
            onDismiss as () -> Unit,
            { (onChanged as (Challenge) -> Unit)(challenge) },
            challenge,
            rows as MutableState<List<String>>,
            problem,
            busy,
        ).run()
    }
}
