/*
 * Wraps one of two sheet actions in a no-argument lambda; the constructor sets the mode and the
 * shared fields mean different things per mode. Mode 0 hides a SheetState in the given scope and
 * ties the close callback to that job's end; mode 1 picks one of two callbacks from TimerSession's
 * active timer.
 */
package com.ralnodor.app.feature.tools

import androidx.compose.material3.SheetState
import com.ralnodor.app.feature.program.builder.ActionCallback
import com.ralnodor.app.feature.tools.timer.GymTimerEngine
import com.ralnodor.app.feature.tools.timer.TimerSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Mode 0 closes the lift tool sheet and runs [callback] once that finishes.
 * Mode 1 runs [callback] when a timer other than [owner] is active, otherwise [alternate].
 */
class ToolSheetCloseAction : () -> Unit {
    val mode: Int
    /**
     * The CoroutineScope in mode 0; the GymTimerEngine, possibly null, in mode 1.
     */
    val owner: Any?
    val callback: () -> Unit
    val alternate: Any?

    constructor(engine: GymTimerEngine?, onOtherTimer: () -> Unit, onOtherwise: () -> Unit) {
        mode = 1
        owner = engine
        callback = onOtherTimer
        alternate = onOtherwise
    }

    constructor(scope: CoroutineScope, sheetState: SheetState, onClosed: () -> Unit) {
        mode = 0
        owner = scope
        alternate = sheetState
        callback = onClosed
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            0 -> {
                // ActionCallback(2, callback) is registered with invokeOnCompletion, so it fires
                // when the hide job ends, including by cancellation.
                val close: suspend CoroutineScope.() -> Unit = { (alternate as SheetState).hide() }
                (owner as CoroutineScope).launch(block = close as suspend CoroutineScope.() -> Unit)
                    .invokeOnCompletion(ActionCallback(2, callback))
            }
            else -> {
                // Identity check: with a null owner, any active timer selects callback; with no
                // active timer, alternate runs.
                val timer = TimerSession.getActiveTimer()
                (if (timer != null && timer !== owner) callback else alternate as () -> Unit).invoke()
            }
        }
    }
}
