/*
 * Renders the screen for one navigation destination, chosen by the integer kind fixed at
 * construction. The navigation host calls invoke with the animated scope, the back-stack entry,
 * the composer and the change flags. invoke passes these to drawComposable, which runs Content.
 * Content switches on kind, uses toRoute to decode the typed route from the back-stack entry where
 * a screen needs arguments, and passes the shared NavHostController to every screen.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.ralnodor.app.data.model.BodyPart
import com.ralnodor.app.data.model.WorkoutCategory
import com.ralnodor.app.feature.program.hero.HeroScreen
import com.ralnodor.app.feature.program.hero.HeroWODDetailScreen
import com.ralnodor.app.feature.program.picker.BodyPartScreen
import com.ralnodor.app.feature.program.picker.CategoryPickerScreen
import com.ralnodor.app.feature.program.picker.CategoryScreen
import com.ralnodor.app.feature.program.picker.modeFromName
import com.ralnodor.app.feature.program.plans.PlanDetailScreen
import com.ralnodor.app.feature.program.plans.PlanListScreen
import com.ralnodor.app.feature.program.plans.SellPlanScreen
import com.ralnodor.app.feature.settings.AppIconScreen
import com.ralnodor.app.feature.settings.RecentlyDeletedScreen
import com.ralnodor.app.feature.settings.SettingsScreen
import com.ralnodor.app.feature.social.ui.GroupNotificationsScreen
import com.ralnodor.app.nav.AllExercises
import com.ralnodor.app.nav.BodyPartPicker
import com.ralnodor.app.nav.CategoryPicker
import com.ralnodor.app.nav.ExerciseHistory
import com.ralnodor.app.nav.ExerciseList
import com.ralnodor.app.nav.HeroWODDetail
import com.ralnodor.app.nav.PlanDetail

// Content of a navigation destination; kind selects which screen is shown.
class RunnerScreen(
    private val navController: NavHostController,
    private val kind: Int,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    // Called as a plain four-argument function by the destination's composable lambda: the compose
    // compiler gives a class that implements a composable function type no such bridge.
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { Content(scope, entry) }

    /**
     * The AnimatedContentScope parameter is never read; it only matches the shape of the
     * destination lambda.
     */
    @Composable
    private fun Content(
        `$this$composable`: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        when (kind) {
            0 -> {
                CalendarScreen(nav = navController)
            }

            // Unlike the other branches, CalendarRoute takes explicit composer and changed
            // arguments: the current composer, 0 for the flags, and null as its second argument.
            1 -> {
                CalendarRoute(navController, null, androidx.compose.runtime.currentComposer, 0)
            }

            2 -> {
                // toRoute decodes the typed route object from the entry's arguments, so each kind
                // must be paired with the destination whose route type it decodes.
                val args = it.toRoute<ExerciseHistory>()
                ExerciseHistoryScreen(nav = navController, exerciseId = args.exerciseId)
            }

            3 -> {
                SellPlanScreen(navController = navController)
            }

            4 -> {
                val args = it.toRoute<CategoryPicker>()
                // The picker mode travels in the route as a string and becomes a mode again
                // through modeFromName; branches 5 to 7 do the same.
                val mode = modeFromName(args.mode)
                CategoryPickerScreen(navController = navController, mode = mode)
            }

            5 -> {
                val args = it.toRoute<BodyPartPicker>()
                val category = args.category
                CategoryScreen(
                    navController = navController,
                    // Matched by enum name or raw value; unknown values fall back to Upper.
                    category = WorkoutCategory.entries.firstOrNull { entry ->
                        entry.name == category || entry.raw == category
                    } ?: WorkoutCategory.Upper,
                    mode = modeFromName(args.mode),
                )
            }

            6 -> {
                val args = it.toRoute<ExerciseList>()
                // Unlike the category branch, a body part that matches nothing gives null, which
                // is the same value branch 7 passes to list every exercise.
                val bodyPart = args.bodyPart
                BodyPartScreen(
                    navController = navController,
                    // Matched by enum name or raw value; null when nothing matches.
                    bodyPart = BodyPart.entries.firstOrNull { part ->
                        part.name == bodyPart || part.raw == bodyPart
                    },
                    mode = modeFromName(args.mode),
                )
            }

            7 -> {
                val args = it.toRoute<AllExercises>()
                BodyPartScreen(
                    navController = navController,
                    bodyPart = null,
                    mode = modeFromName(args.mode),
                )
            }

            8 -> {
                // The builder screen receives the whole back-stack entry instead of arguments
                // decoded here.
                com.ralnodor.app.feature.program.builder.WorkoutBuilderScreen(
                    nav = navController,
                    entry = it,
                )
            }

            9 -> {
                HeroScreen(nav = navController)
            }

            10 -> {
                // Branches 10 and 12 each pass a slug from their route to a detail screen, while 9
                // and 11 show the matching list screens without arguments.
                val args = it.toRoute<HeroWODDetail>()
                HeroWODDetailScreen(nav = navController, slug = args.slug)
            }

            11 -> {
                PlanListScreen(nav = navController)
            }

            12 -> {
                val args = it.toRoute<PlanDetail>()
                PlanDetailScreen(nav = navController, slug = args.slug)
            }

            13 -> {
                SettingsScreen(nav = navController)
            }

            14 -> {
                RecentlyDeletedScreen(nav = navController)
            }

            15 -> {
                AppIconScreen(nav = navController)
            }

            else -> {
                // Any kind not listed above lands here, including negative values; this is the
                // only screen that takes the entry as its first positional argument.
                GroupNotificationsScreen(it, navController)
            }

        }
    }
}
