/*
 * Draws one workout row of the wide calendar list by reading the item at index as a WorkoutFull.
 * It hands the workout, state and callbacks.workout to DuplicateDeleteActions inside
 * drawComposable, with bottom padding of Dimens.itemSpacing instead of a passed-in modifier.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import app.data2.WorkoutFull
import app.theme.Dimens

class WideCalendarWorkoutItem(
    private val items: List<*>,
    private val state: CalendarState,
    private val callbacks: CalendarCallbacks,
) : (LazyItemScope, Int, Composer?, Int) -> Unit {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer?,
        changed: Int,
    ) {
        composer as ComposerImpl
        val dirty =
            if (changed and 0x6 == 0) {
                changed or if (composer.g(itemScope)) 0x4 else 0x2
            } else {
                changed
            }
        val dirtyIndex =
            if (changed and 0x30 == 0) {
                dirty or if (composer.e(index)) 0x20 else 0x10
            } else {
                dirty
            }
        // Skip when neither the scope nor the index changed
        if (dirtyIndex and 0x93 == 0x92 && composer.D()) {
            composer.Q()
            return
        }
        // Any item here that is not a WorkoutFull makes this cast throw.
        val workout = items[index] as WorkoutFull
        composer.W(1607586284)
        drawComposable(composer, 64) { DuplicateDeleteActions(
            state = state,
            workout = workout,
            onAction = callbacks.workout,
            modifier = Modifier.padding(bottom = Dimens.itemSpacing),
        ) }
        composer.q(false)
    }
}
