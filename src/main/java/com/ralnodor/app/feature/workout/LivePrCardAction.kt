package com.ralnodor.app.feature.workout

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Card tap: logs a live PR the first time, marks it logged and then runs [onLogged]. */
class LivePrCardAction(
    val alreadyLogged: Boolean,
    val pr: LivePr,
    val scope: CoroutineScope,
    val logged: MutableState<Boolean>,
    val onLogged: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The flag is fixed when the action is built, so cards logged at that time ignore taps.
        if (alreadyLogged) return
        PrLog.record(pr.metricId, pr.day, pr.value, "live")
        PrCelebration.play()
        logged.value = true
        // onLogged runs only after the logged state is set.
        scope.launch { onLogged() }
    }
}
