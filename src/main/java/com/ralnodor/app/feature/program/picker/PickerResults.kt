@file:JvmName("PickerScreensKt2")
@file:JvmMultifileClass
package com.ralnodor.app.feature.program.picker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import app.theme.Dimens
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.model.WorkoutCategory
import com.ralnodor.app.feature.program.exercises.ExerciseTileActions
import com.ralnodor.app.feature.program.exercises.exerciseColumnCount
import theme.LocalAppColors

/**
 * The category screen's list, drawn with the composer by hand: the category's header, then its
 * body parts (each handed to [onSelectBody]) while [searchText] is empty, else the matching
 * [exercises] as tiles counted by [count] and acted on through [actions], or the offer to add the
 * search as a new exercise ([onAddCustom]).
 */
fun CategoryResults(
    category: WorkoutCategory, searchText: String, exercises: List<ExerciseEntity>, onSelectBody: (Any?) -> Unit,
    count: (ExerciseEntity) -> Int, actions: ExerciseTileActions, onAddCustom: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int,
) = drawComposable(composer, changed) {
    val countOf = count
    val colors = LocalAppColors.current
    BoxWithConstraints((modifier ?: Modifier).fillMaxSize()) {
        val columns = exerciseColumnCount(maxWidth - Dimens.screenPadding * 2)
        LazyColumn(
            Modifier.fillMaxSize().padding(horizontal = Dimens.screenPadding),
            verticalArrangement = Arrangement.spacedBy(Dimens.itemGap),
            content = PickerListContent(searchText, exercises, columns, countOf, actions, category, colors, onSelectBody, onAddCustom),
        )
    }
}

/**
 * A body part's exercise list, drawn with the composer by hand: the [exercises] matching
 * [searchText] as tiles counted by [count] and acted on through [actions]; when a search matches
 * none of them, the [others] under a header naming [bodyPartName], or with none of those either the
 * offer to add the search as a new exercise ([onAddCustom]). Bit 5 of [defaults] keeps the default
 * modifier.
 */
fun ExerciseResults(
    exercises: List<Any?>, searchText: String, count: (ExerciseEntity) -> Int, actions: ExerciseTileActions, onAddCustom: () -> Unit,
    modifier: Modifier?, others: List<Any?>, bodyPartName: String?, composer: Composer, changed: Int, defaults: Int,
) = drawComposable(composer, changed) {
    val countOf = count
    val mod = if (defaults and 32 != 0) Modifier else modifier ?: Modifier
    BoxWithConstraints(mod.fillMaxSize()) {
        val columns = exerciseColumnCount(maxWidth - Dimens.screenPadding * 2)
        LazyColumn(
            Modifier.fillMaxSize().padding(horizontal = Dimens.screenPadding),
            verticalArrangement = Arrangement.spacedBy(Dimens.itemGap),
            content = PickerLazyListContent(
                searchText, exercises.filterIsInstance<ExerciseEntity>(), others.filterIsInstance<ExerciseEntity>(), columns, countOf,
                actions, onAddCustom, bodyPartName?.let { "Not in $it" },
            ),
        )
    }
}
