package com.ralnodor.app.feature.program.picker

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import exerciseicons.ExerciseIcons
import plansicons.PlansIcons

/**
 * The category picker's fixed rows as lazy-list items, by [kind] in the order the list adds them:
 * 0 the category cards, 1 the WODs row, 2 the Plans row, 3 the All Exercises row, 4 the gym intro
 * card that leads to the account; every click goes to a member of [callbacks], as in
 * [PickerItemsContent].
 */
class GymRows(private val callbacks: PickerCallbacks, private val kind: Int) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        when (kind) {
            0 -> with(PickerItemsContent(callbacks)) { BuildCategoryRows(callbacks) }
            1 -> ActionRow(
                icon = app.icons.c_2.f(),
                title = "WODs",
                subtitle = "Opens benchmark WODs, including the Girls and Hero WODs",
                onClick = callbacks.onHeroWODs)
            2 -> ActionRow(
                icon = PlansIcons.plansIcon(),
                title = "Plans",
                subtitle = "Opens multi-week workout plans",
                onClick = callbacks.onPlans)
            3 -> ActionRow(
                icon = ExerciseIcons.exerciseListIcon(),
                title = "All Exercises",
                subtitle = "Opens every exercise in one list",
                onClick = callbacks.onAllExercises)
            else -> GymIntroScreen(callbacks.onAccount)
        }
    }
}
