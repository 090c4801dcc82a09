/*
 * Draws the picker's search results for a PickerController. Hero workouts come first as rows that
 * navigate to their detail through the controller's nav. Matching exercises follow as a grid whose
 * column count depends on the available width. The mode, isRoot and showDraftTab parameters are
 * accepted but not read here.
 */
package com.ralnodor.app.feature.program.picker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.Dimens
import com.ralnodor.app.data.model.PickerMode
import com.ralnodor.app.feature.program.exercises.ExerciseTile
import com.ralnodor.app.feature.program.exercises.exerciseColumnCount
import com.ralnodor.app.feature.program.hero.HeroWOD
import com.ralnodor.app.nav.HeroWODDetail
import gymicons.workoutIcon

/**
 * The picker's search results: each matching hero workout as a row opening its detail, then the
 * matching exercises as tiles, as many to a row as fit, counted and added like the lists' tiles.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun PickerController.ShowResults(results: PickerSearchResults, mode: PickerMode, isRoot: Boolean, showDraftTab: Boolean) {
    // Hero rows are drawn even when no exercise matches, before the early return below.
    results.heroes.filterIsInstance<HeroWOD>().forEach { hero ->
        ActionRow(
            title = hero.name,
            icon = workoutIcon,
            onClick = { nav.navigate(HeroWODDetail(hero.slug)) },
            subtitle = hero.kind.pluralTitle,
        )
    }
    // Returning here skips the padded box, so no empty space is left when only heroes match.
    if (results.exercises.isEmpty()) return
    BoxWithConstraints(Modifier.fillMaxWidth().padding(horizontal = Dimens.screenPadding).padding(top = Dimens.screenPadding)) {
        val columns = exerciseColumnCount(maxWidth)
        // One actions layer is shared by every tile in the grid.
        val actions = createLayer()
        Column(verticalArrangement = Arrangement.spacedBy(Dimens.itemGap)) {
            // Exercises are split into rows of the column count. For example, 7 exercises in 3
            // columns make rows of 3, 3 and 1.
            results.exercises.chunked(columns).forEach { row ->
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(Dimens.itemGap)) {
                    row.forEach { exercise -> ExerciseTile(exercise, countInSection(exercise), actions, Modifier.weight(1f)) }
                    // Short rows are padded with weighted spacers so every tile keeps the same
                    // width. In the 3-column example, the last row gets 2 spacers.
                    repeat(columns - row.size) { Spacer(Modifier.weight(1f)) }
                }
            }
        }
    }
}
