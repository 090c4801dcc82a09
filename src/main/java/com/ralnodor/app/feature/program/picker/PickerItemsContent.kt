/*
 * Fills a lazy list with the picker's rows: a grid of category cards, three action rows (WODs,
 * Plans, All Exercises) and then the gym intro. Each row is its own lazy item, so they appear in
 * that order. invoke is an extension on LazyListScope, so it can only run inside a lazy list
 * builder. Every click goes through the held PickerCallbacks, and this class decides nothing
 * itself.
 */
package com.ralnodor.app.feature.program.picker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralnodor.app.data.model.WorkoutCategory
import com.ralnodor.app.feature.program.ui.DetailCard
import exerciseicons.ExerciseIcons
import plansicons.PlansIcons
import app.theme.Dimens

class PickerItemsContent(val callbacks: PickerCallbacks) {
  fun LazyListScope.invoke() {
    item {
      BuildCategoryRows(callbacks)
    }
    item {
      ActionRow(
        icon = app.icons.c_2.f(),
        title = "WODs",
        subtitle = "Opens benchmark WODs, including the Girls and Hero WODs",
        onClick = callbacks.onHeroWODs)
    }
    item {
      ActionRow(
        icon = PlansIcons.plansIcon(),
        title = "Plans",
        subtitle = "Opens multi-week workout plans",
        onClick = callbacks.onPlans)
    }
    item {
      ActionRow(
        icon = ExerciseIcons.exerciseListIcon(),
        title = "All Exercises",
        subtitle = "Opens every exercise in one list",
        onClick = { callbacks.onAllExercises()})
    }
    item {
      GymIntroScreen(callbacks.onAccount)
    }
  }

  // Category cards laid out two per row.
  @Composable
  internal fun BuildCategoryRows(callbacks: PickerCallbacks) {
    Column(
      modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
      verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
    ) {
      // The when below has no else branch, which proves WorkoutCategory has exactly Upper, Lower,
      // FullBody and Core. chunked(2) therefore yields two rows: [Upper, Lower] and [FullBody,
      // Core].
      for (rowItems in WorkoutCategory.entries.chunked(2)) {
        Row(
          horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
        ) {
          for (category in rowItems) {
            // Because this when has no else, adding a category stops compiling until it gets a tag
            // here.
            val clickableCategory = when (category) {
              WorkoutCategory.Upper -> "muscle.upperBody"
              WorkoutCategory.Lower -> "muscle.fullLegs"
              WorkoutCategory.FullBody -> "muscle.wholeBody"
              WorkoutCategory.Core -> "muscle.abs"
            }
            // Each card has weight(1f), so the cards in a row split its width equally.
            DetailCard(
              label = category.displayName,
              tag = clickableCategory,
              onClick = { callbacks.onCategory(category) },
              modifier = Modifier.weight(1.0f),
              0.0f
            )
          }
        }
      }
    }
  }
}
