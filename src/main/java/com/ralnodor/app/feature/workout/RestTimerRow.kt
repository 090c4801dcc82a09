package com.ralnodor.app.feature.workout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier

/**
 * The rest chip between two sets as the decompiled code calls it: bound to [RestTimerManager]'s
 * state, a tap starts (or skips) the rest through [ConfirmAction]; a null modifier keeps the default.
 */
object RestTimerRow {
    @JvmStatic
    fun row(restSeconds: Int, changed: Int, composer: Composer, modifier: Modifier?, id: String) =
        drawComposable(composer, changed or 1) {
            val timer = RestTimerManager.state.collectAsState()
            WorkoutTimerCard(
                restSeconds, timer.value.isActive(id), timer.value.remainingSeconds, modifier ?: Modifier,
                ConfirmAction(id, restSeconds, timer, 0) as () -> Unit,
            )
        }
}
