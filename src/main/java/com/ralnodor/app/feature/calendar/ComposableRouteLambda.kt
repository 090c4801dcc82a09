package com.ralnodor.app.feature.calendar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.ralnodor.app.feature.settings.AppIconScreen
import com.ralnodor.app.feature.settings.RecentlyDeletedScreen
import com.ralnodor.app.feature.settings.SettingsScreen
import com.ralnodor.app.nav.ExerciseHistory

/**
 * Destination content for the calendar and settings routes, chosen by [index]: 0 calendar home,
 * 1 all workouts, 2 exercise history (its id read from the entry), 13 settings, 14 recently
 * deleted, any other index the app icon settings.
 */
class ComposableRouteLambda(val nav: NavHostController, val index: Int) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        when (index) {
            0 -> drawComposable(composer, 0) { CalendarScreen(nav) }
            1 -> CalendarRoute(nav, null, composer, 0)
            2 -> drawComposable(composer, 0) { ExerciseHistoryScreen(nav, entry.toRoute<ExerciseHistory>().exerciseId) }
            13 -> drawComposable(composer, 0) { SettingsScreen(nav) }
            14 -> drawComposable(composer, 0) { RecentlyDeletedScreen(nav) }
            else -> drawComposable(composer, 0) { AppIconScreen(nav) }
        }
    }
}
