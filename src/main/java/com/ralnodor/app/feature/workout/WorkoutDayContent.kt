package com.ralnodor.app.feature.workout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data2.WorkoutFull
import theme.LocalAppColors

/**
 * The Workout tab's day body as the decompiled code calls it with the composer by hand: the day's
 * workout ([WorkoutContent]), or, with none, the day navigator on the plain background, as
 * [DayNavigatorSurface] draws it.
 */
object WorkoutDayContent {
    @JvmStatic
    fun workoutBody(full: WorkoutFull, state: SessionScreenState, actions: WorkoutScreenCallbacks, composer: Composer, changed: Int) =
        drawComposable(composer, changed or 1) { WorkoutContent(full, state, actions) }

    @JvmStatic
    fun emptyState(state: SessionScreenState, actions: WorkoutScreenCallbacks, composer: Composer, changed: Int) =
        drawComposable(composer, changed or 1) {
            Column(Modifier.fillMaxSize().background(LocalAppColors.current.background).padding(20.dp)) {
                DayNavigator(state, actions)
            }
        }
}
