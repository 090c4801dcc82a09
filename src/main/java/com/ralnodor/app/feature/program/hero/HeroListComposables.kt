/*
 * Builds the lazy-list item lambdas for the hero WOD list: a header showing the active filter's
 * blurb, a filter row, and a search bar bound to the picker controller. Each function returns a
 * composable lambda instead of composing directly, so the caller can place it as a list item or
 * box content. The state each lambda reads is the one captured when the lambda is built.
 */
package com.ralnodor.app.feature.program.hero

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.program.picker.PickerController
import com.ralnodor.app.feature.program.picker.PickerSearchBar
import com.ralnodor.app.feature.program.picker.PickerSearchState
import com.ralnodor.app.ui.components.FilterRow
import com.ralnodor.app.ui.components.SectionLabel
import app.theme.AppColors
import theme.AppTypography
import app.theme.Dimens
import theme.withFont

fun heroListHeaderItem(state: HeroWODListState, colors: AppColors): @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier
            .padding(horizontal = Dimens.pagePadding)
            .padding(top = Dimens.headerTop),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        SectionLabel("Program Workout")
        Text(
            "WODs",
            color = colors.textPrimary,
            style = withFont(AppTypography.title, FontWeight.W800),
        )
        // The subtitle comes from the current filter, so it changes whenever the filter does.
        Text(
            state.filter.blurb,
            color = colors.textSecondary,
            style = AppTypography.body,
        )
    }
}

/**
 * The onSelected wrapper is remembered against the state and the callback. It drops taps on the
 * filter that is already selected, so onFilterSelected only hears real changes. Each chip's label
 * is its enum entry's name.
 */
fun heroFilterRowItem(state: HeroWODListState, onFilterSelected: (HeroListFilter) -> Unit): @Composable LazyItemScope.() -> Unit = {
    // Same gap above and below the row, 10dp tighter than the page padding.
    val rowGap = Dimens.pagePadding - 10.dp
    FilterRow(
        options = HeroListFilter.entries,
        selected = state.filter,
        onSelected = remember(state, onFilterSelected) {
            { filter: HeroListFilter -> if (filter != state.filter) onFilterSelected(filter) }
        },
        label = remember { { filter: HeroListFilter -> filter.name } },
        modifier = Modifier
            .padding(horizontal = Dimens.pagePadding)
            .padding(top = rowGap, bottom = rowGap),
    )
}

fun heroSearchContent(controller: PickerController, searchState: PickerSearchState): @Composable BoxWithConstraintsScope.() -> Unit = {
    PickerSearchBar(controller, searchState, "Search WODs...")
}
