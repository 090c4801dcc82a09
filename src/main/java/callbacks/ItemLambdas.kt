package callbacks

import app.data2.WorkoutFull
import com.ralnodor.app.feature.calendar.HapticHelper
import com.ralnodor.app.nav.TabNavigator

/**
 * A workout row's open action in the calendar's lists: a light haptic, then the workout opens in
 * the Workout tab. [kind] is the slot the shared callback class gives this action (2).
 */
class ItemLambdas(
    private val haptics: HapticHelper,
    private val kind: Int,
) : (WorkoutFull) -> Unit {
    override fun invoke(full: WorkoutFull) {
        haptics.performLightHaptic()
        TabNavigator.openWorkoutEditor(full.workout.id)
    }
}
