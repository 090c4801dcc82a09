/*
 * Builds the category picker's visible pieces: a collapsible section header, a search field with a
 * Cancel button, and the scrolling list that switches between search results and the browse
 * layout. PickerContent reads everything from CategoryPickerState and sends every tap through
 * PickerCallbacks, so it keeps no state of its own. The search text alone decides which layout is
 * drawn. FloatingSearch only reports edits and focus upward, and the caller must store the text
 * and the active flag and pass them back in as parameters.
 */
package com.ralnodor.app.feature.program.picker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.data2.WorkoutFull
import app.theme.Dimens
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.model.PickerMode
import com.ralnodor.app.data.model.WorkoutCategory
import com.ralnodor.app.feature.program.exercises.NoExercisesFound
import com.ralnodor.app.feature.program.hero.HeroWOD
import gymicons.workoutIcon
import theme.AppType
import theme.LocalAppColors

/**
 * A collapsible section of the picker: its icon, title and item count as a header that hands the
 * title to [onToggle], then [content] while [expanded].
 */
@Composable
fun ExerciseSection(
    title: String,
    icon: ImageVector,
    items: List<*>,
    expanded: Boolean,
    onToggle: (String) -> Unit,
    content: @Composable () -> Unit,
) {
    val colors = LocalAppColors.current
    Column(Modifier.fillMaxWidth().padding(horizontal = Dimens.screenPadding), verticalArrangement = Arrangement.spacedBy(Dimens.itemGap)) {
        // The whole header row is the click target. It passes the title rather than an index, so
        // two sections with the same title would toggle the same key in the caller.
        Row(
            Modifier.fillMaxWidth().clickable { onToggle(title) }.padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Icon(icon, contentDescription = null, tint = colors.accent)
            Text(title, Modifier.weight(1f), color = colors.textPrimary, style = AppType.title)
            // Only the size of items is read; the list is never drawn here. With 5 items the
            // header shows 5 even while the section is collapsed.
            Text("${items.size}", color = colors.textSecondary, style = AppType.body)
        }
        // While collapsed, content is not composed at all, so it keeps no composition state
        // between toggles.
        if (expanded) content()
    }
}

/**
 * The picker's search field: [text] with [placeholder], reporting each edit to [onTextChange] and
 * focus to [onActiveChange]; while [active], Cancel clears the text and leaves the search.
 */
@Composable
fun FloatingSearch(
    text: String,
    onTextChange: (String) -> Unit,
    active: Boolean,
    onActiveChange: (Boolean) -> Unit,
    placeholder: String,
    modifier: Modifier,
) {
    Row(modifier.fillMaxWidth().padding(horizontal = Dimens.screenPadding), verticalAlignment = Alignment.CenterVertically) {
        OutlinedTextField(
            value = text,
            onValueChange = onTextChange,
            placeholder = { Text(placeholder) },
            singleLine = true,
            modifier = Modifier.weight(1f).onFocusChanged { if (it.isFocused) onActiveChange(true) },
        )
        // Cancel clears the text before it reports inactive, so the caller already has an empty
        // query when the search closes.
        if (active) {
            TextButton(onClick = {
                onTextChange("")
                onActiveChange(false)
            }) { Text("Cancel") }
        }
    }
}

/**
 * The category picker's list: with a search, the matching hero workouts and exercises (or the offer
 * to add the search as an exercise); without one, the account reminder, the workouts up next, the
 * categories and the hero workout, plan and all-exercise rows.
 */
@Composable
fun PickerContent(state: CategoryPickerState, callbacks: PickerCallbacks, modifier: Modifier?) {
    val colors = LocalAppColors.current
    // A null modifier falls back to a plain Modifier, so the list always fills the available size.
    LazyColumn((modifier ?: Modifier).fillMaxSize(), verticalArrangement = Arrangement.spacedBy(Dimens.itemGap)) {
        // Any non-empty text switches the whole list to results, even a lone space.
        if (state.searchText.isNotEmpty()) {
            // Only HeroWOD entries are kept; other hero results are dropped before counting.
            val heroes = state.results.heroes.filterIsInstance<HeroWOD>()
            items(heroes.size) { i ->
                val hero = heroes[i]
                ActionRow(hero.name, workoutIcon, { callbacks.onHero(hero) }, hero.kind.pluralTitle)
            }
            val exercises: List<ExerciseEntity> = state.results.exercises
            // Exercise matches are plain text rows with no click handler.
            items(exercises.size) { i ->
                Text(exercises[i].name, Modifier.padding(horizontal = Dimens.screenPadding), color = colors.textPrimary, style = AppType.body)
            }
            // The add-custom offer appears only when both lists are empty. A single hero match
            // hides it even when no exercise matches.
            if (heroes.isEmpty() && exercises.isEmpty()) {
                item { NoExercisesFound(state.searchText, callbacks.onAddCustom) }
            }
            // Ends the builder early so the browse rows below are never appended under the
            // results.
            return@LazyColumn
        }
        val reminder = state.reminder
        // The sign-up reminder needs a reminder, Main mode and no workout being added to; failing
        // any one of these hides it.
        if (reminder != null && state.mode == PickerMode.Main && !state.isAddingToWorkout) {
            item { AccountSignUpPrompt(reminder, callbacks.onFinishSignUp, callbacks.onCloseReminder) }
        }
        val upcoming = state.upcoming.filterIsInstance<WorkoutFull>()
        items(upcoming.size) { i ->
            val workout = upcoming[i]
            // A blank title falls back to "Workout".
            ActionRow(workout.workout.title.ifEmpty { "Workout" }, workoutIcon, { callbacks.onUpNext(workout) }, "Up next")
        }
        // Every category is listed in enum order in every mode. The subtitle joins the category's
        // body-part names.
        items(WorkoutCategory.entries.size) { i ->
            val category = WorkoutCategory.entries[i]
            ActionRow(category.displayName, workoutIcon, { callbacks.onCategory(category) }, category.bodyParts.joinToString { it.displayName })
        }
        // Hero WODs and Plans appear only in Main mode, while All Exercises is added in every
        // mode.
        if (state.mode == PickerMode.Main) {
            item { ActionRow("Hero WODs", workoutIcon, callbacks.onHeroWODs, "Benchmark workouts") }
            item { ActionRow("Plans", workoutIcon, callbacks.onPlans, "Ready-made programs") }
        }
        item { ActionRow("All Exercises", workoutIcon, callbacks.onAllExercises, "Every exercise") }
    }
}
