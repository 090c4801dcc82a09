/*
 * Draws one workout row of a lazy list by reading the item at index as a WorkoutFull. It passes
 * that workout, with state, callbacks.workout and rowGap, to DuplicateDeleteActions inside
 * drawComposable.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.runtime.*
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import app.data2.WorkoutFull

class PhoneCalendarWorkoutItem(
    private val items: List<*>,
    private val state: CalendarState,
    private val callbacks: CalendarCallbacks,
    private val rowGap: Modifier,
) : (LazyItemScope, Int, Composer?, Int) -> Unit {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer?,
        changed: Int,
    ) {
        composer as ComposerImpl
        // The scope check sets 0x4 or 0x2 and the index check sets 0x20 or 0x10, each only when
        // the caller left those bits zero. For example, changed 0x80 with both checks false
        // becomes 0x92.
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
        composer.W(1202535735)
        drawComposable(composer, 64) { DuplicateDeleteActions(
            state = state,
            workout = workout,
            onAction = callbacks.workout,
            modifier = rowGap,
        ) }
        composer.q(false)
    }
}
