package com.ralnodor.app.feature.calendar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavHostController
import app.data2.WorkoutFull
import java.time.DayOfWeek
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lambda adaptor shared by several click handlers of the calendar screens. [kind] selects the handler and
 * decides how [target], [context] and [payload] are read:
 *
 * - 0 : settle the swipe offset back to 0 and run the swipe action's click.
 * - 1 : open the workout builder for the selected date.
 * - 2 : haptic feedback, then open the row's workout.
 * - 3 : clear focus, close, and reset the query to "".
 * - else : pass the selected days and the chosen date to the callback.
 */
class DeferredActionRunner(
    val target: Any?,
    val context: Any?,
    val payload: Any?,
    val kind: Int,
) : () -> Unit {

    /**
     * All casts are unchecked, so a caller passing the wrong types for kind fails only at call
     * time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val animatable = payload as Animatable<Float, AnimationVector1D>
                (context as CoroutineScope).launch {
                    // The settle animation runs in the background; onClick below runs at once
                    // without waiting for it.
                    animatable.animateTo(0f)
                }
                (target as SwipeAction).onClick()
            }
            1 -> {
                // The date state must hold a date here.
                val date = (payload as MutableState<*>).value as LocalDate
                openWorkoutBuilderForDay(
                    target as NavHostController,
                    date,
                    context as (PendingOpen) -> Unit,
                )
            }
            2 -> {
                (target as HapticHelper).performLightHaptic()
                (context as CalendarCallbacks).workout.onOpen(payload as WorkoutFull)
            }
            // Focus is cleared first, then the state is set to false and the query is reset to "".
            3 -> {
                (target as FocusManager).clearFocus()
                (payload as MutableState<Boolean>).value = false
                (context as (String) -> Unit).invoke("")
            }
            else -> {
                val days = (context as MutableState<*>).value as Set<DayOfWeek>
                // payload holds an epoch day as a Number, the form StateSetterLambda kinds 5 and 7
                // write.
                val date = LocalDate.ofEpochDay(((payload as MutableState<*>).value as Number).toLong())
                (target as (Set<DayOfWeek>, LocalDate) -> Unit).invoke(days, date)
            }
        }
    }
}
