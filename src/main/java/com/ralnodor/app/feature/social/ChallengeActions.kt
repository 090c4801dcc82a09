package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.Challenge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The challenge sheet's actions, as ChallengeSheetActions runs them. */
object ChallengeActions {
    /**
     * Marks the sheet busy and clears its problem, then runs [work] on [scope]; on success the
     * sheet closes ([closes]) or reloads the standings into [rows], and [onChanged] gets the
     * challenge.
     */
    @JvmStatic
    fun challengeAction(
        scope: CoroutineScope,
        busy: MutableState<Boolean>,
        problem: MutableState<String?>,
        onDismiss: () -> Unit,
        onChanged: (Challenge) -> Unit,
        challenge: Challenge,
        rows: MutableState<List<String>>,
        closes: Boolean,
        work: suspend () -> Unit,
    ) {
        busy.value = true
        problem.value = null
        scope.launch { ChallengeDetailAct(work, closes, onDismiss, { onChanged(challenge) }, challenge, rows, problem, busy).run() }
    }
}
