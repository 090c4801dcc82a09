/*
 * Fills the category picker's lazy list in a fixed order, starting from a LazyListScope receiver.
 * The header always comes first. If the search text is empty, the default sections follow:
 * reminder, GymRows, up next and sign-in row. Otherwise the search results follow: heroes,
 * separator, add-custom prompt or exercise rows. The secondComposable item always comes last.
 * PickerScreenContent2 creates and remembers instances and passes them as list content, so a new
 * instance rebuilds the list.
 */
package com.ralnodor.app.feature.program.picker

import com.ralnodor.app.ScreenContentLambda
import com.ralnodor.app.data.model.PickerMode
import com.ralnodor.app.feature.program.exercises.ExerciseUi
import com.ralnodor.app.nav.AccountReminder.Kind
import app.theme.AppColors

/**
 * selectedIndex receives the column count from PickerScreenContent2 and is only forwarded to
 * ExerciseUi.exerciseRows. callbacks holds AppColors and only feeds the header.
 */
class PickerLazyListBuilder(
    val state: CategoryPickerState,
    val selectedIndex: Int,
    val actions: PickerCallbacks,
    val callbacks: AppColors,
) : Function1<Any?, Any?> {

    override fun invoke(receiver: Any?): Any? {
        // Any receiver other than a LazyListScope fails here with a ClassCastException.
        val lazyScope = receiver as androidx.compose.foundation.lazy.LazyListScope
        // The header is added before any branch, so it stays first whatever the mode or query.
        val header = ScreenContentLambda(19, state, callbacks)
        androidx.compose.foundation.lazy.lazyItem(lazyScope, null,
            androidx.compose.runtime.internal.a_2(header, true, 601579533), 3)
        var reminder: Kind? = state.reminder
        val isAddingToWorkout = state.isAddingToWorkout
        val mode = state.mode
        // The account reminder is hidden outside the main mode and while adding to a workout.
        if (reminder == null || mode != PickerMode.Main || isAddingToWorkout) {
            reminder = null
        }
        val length = state.searchText.length
        // Without a search query the default sections are listed, otherwise the search results.
        if (length == 0) {
            if (reminder != null) {
                val reminderRow = ScreenContentLambda(20, reminder, actions)
                androidx.compose.foundation.lazy.lazyItem(lazyScope, null,
                    androidx.compose.runtime.internal.a_2(reminderRow, true, 1906056451), 3)
            }
            // Rows 0 and 3 appear in every mode. Row 1 needs the main mode, and row 2 also needs
            // isAddingToWorkout to be false. For example, main mode while adding gives header,
            // row0, row1, row3 and then the trailing item.
            val row0 = GymRows(actions, 0)
            androidx.compose.foundation.lazy.lazyItem(lazyScope, null,
                androidx.compose.runtime.internal.a_2(row0, true, -1699767960), 3)
            val mainMode = PickerMode.Main
            if (mode == mainMode) {
                val row1 = GymRows(actions, 1)
                androidx.compose.foundation.lazy.lazyItem(lazyScope, null,
                    androidx.compose.runtime.internal.a_2(row1, true, -838178630), 3)
                if (!isAddingToWorkout) {
                    val row2 = GymRows(actions, 2)
                    androidx.compose.foundation.lazy.lazyItem(lazyScope, null,
                        androidx.compose.runtime.internal.a_2(row2, true, 413096917), 3)
                }
            }
            val row3 = GymRows(actions, 3)
            androidx.compose.foundation.lazy.lazyItem(lazyScope, null,
                androidx.compose.runtime.internal.a_2(row3, true, 3170271), 3)
            // Kind 1 of PickerSectionItem renders the upcoming list. It is added only when that
            // list has entries, so the section never shows empty.
            if (mode == mainMode && !isAddingToWorkout && !state.upcoming.isEmpty()) {
                val upNext = PickerSectionItem(state, actions, 1)
                androidx.compose.foundation.lazy.lazyItem(lazyScope, null,
                    androidx.compose.runtime.internal.a_2(upNext, true, -260982917), 3)
            }
            // Because reminder was cleared above while adding to a workout, row 4 can appear then
            // for a signed-out user. Otherwise it and the reminder row never appear together.
            if (mode == mainMode && !state.signedIn && reminder == null) {
                val row4 = GymRows(actions, 4)
                androidx.compose.foundation.lazy.lazyItem(lazyScope, null,
                    androidx.compose.runtime.internal.a_2(row4, true, 316212796), 3)
            }
        } else {
            val results = state.results
            val heroes = results.heroes
            val heroesEmpty = heroes.isEmpty()
            val exercises = results.exercises
            // The firstComposable item goes between heroes and exercises only when both lists have
            // entries.
            if (!heroesEmpty) {
                val heroRows = ScreenContentLambda(21, heroes, actions)
                androidx.compose.foundation.lazy.lazyItem(lazyScope, null,
                    androidx.compose.runtime.internal.a_2(heroRows, true, -1061583604), 3)
                if (!exercises.isEmpty()) {
                    androidx.compose.foundation.lazy.lazyItem(lazyScope, null, PickerSectionComposables.firstComposable, 3)
                }
            }
            // Only heroes present with no exercises skips this block. With no heroes and no
            // exercises, the add-custom prompt (kind 0) shows. Any exercises are listed as rows.
            if (heroes.isEmpty() || !exercises.isEmpty()) {
                if (exercises.isEmpty()) {
                    val upNext = PickerSectionItem(state, actions, 0)
                    androidx.compose.foundation.lazy.lazyItem(lazyScope, null,
                        androidx.compose.runtime.internal.a_2(upNext, true, -960343970), 3)
                } else {
                    val selected = selectedIndex
                    val layer = actions.grid
                    // Exercise rows go straight into the same scope rather than into a single
                    // item, and the column count travels in as selectedIndex.
                    ExerciseUi.exerciseRows(lazyScope, exercises, selected, actions.count, layer)
                }
            }
        }
        // This trailing item is appended after both branches, so it is always the list's last
        // entry.
        androidx.compose.foundation.lazy.lazyItem(lazyScope, null, PickerSectionComposables.secondComposable, 3)
        return Unit
    }
}
