package com.ralnodor.app.feature.workout

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Card tap: logs a live PR the first time, marks it logged and then runs [onLogged]. */
class LivePrCardAction(
    val alreadyLogged: Boolean,
    val pr: WorkoutMoment,
    val scope: CoroutineScope,
    val logged: MutableState<Boolean>,
    val onLogged: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The flag is fixed when the action is built, so cards logged at that time ignore taps.
        if (alreadyLogged) return
        LivePRs.logNewPrs(pr.records, pr.day, pr.note, "live")
        Haptics.celebrate()
        logged.value = true
        // onLogged runs only after the logged state is set.
        scope.launch { onLogged() }
    }
}
