/*
 * Screens for browsing hero workouts. HeroScreen loads the heroes, holds the selected filter and
 * the search text, and on each recomposition packs them into a HeroWODListState for HeroList.
 * HeroList narrows that list and draws a row of filter options, then one HeroCard per remaining
 * hero, or SearchEmptyState when none remain. Tapping a filter option calls back into HeroScreen,
 * which writes the saveable filter state and so triggers a recomposition with the new selection.
 * Tapping a card calls openHero with the navigation controller.
 */
package com.ralnodor.app.feature.program.hero

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import com.ralnodor.app.data.model.PickerMode
import com.ralnodor.app.feature.program.picker.PickerScaffold
import com.ralnodor.app.feature.program.picker.PickerSearchBar
import com.ralnodor.app.feature.program.picker.rememberPickerController
import com.ralnodor.app.feature.program.picker.rememberSearchQuery as rememberSearchState
import com.ralnodor.app.ui.components.clickableCard

import java.util.Locale

import theme.LocalWodColors
import theme.Spacing
import theme.WodShapes
import theme.WodType
import theme.withWeight

/**
 * Holds no state of its own: it renders whatever snapshot it is given and reports taps through
 * onFilter and onOpen, so the caller must feed the updated filter back in for a selection to show.
 */
@Composable
internal fun HeroList(
    state: HeroWODListState,
    onFilter: (HeroListFilter) -> Unit,
    onOpen: (HeroWOD) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalWodColors.current
    // A hero is kept only if the filter includes it and it also matches the search text. The
    // result is not remembered, so it is recomputed on every recomposition.
    val specs =
        state.heroes.filter { state.filter.includes(it) && it.matches(state.searchText) }
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        content = {
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(Spacing.small)) {
                    // Draws one option per enum entry in declaration order. Only the entry equal
                    // to the current filter gets the accent colour, so exactly one option is
                    // highlighted.
                    HeroListFilter.entries.forEach { option ->
                        Text(
                            text = option.name,
                            color = if (option == state.filter) colors.accent else colors.textSecondary,
                            style = WodType.monoSm,
                            modifier = Modifier.clickable { onFilter(option) },
                        )
                    }
                }
            }
            specs.forEach { spec ->
                item {
                    // Each lambda captures its own spec, so a tap opens the hero on that card and
                    // not the last one in the loop.
                    HeroCard(hero = spec, onClick = { onOpen(spec) })
                }
            }
            if (specs.isEmpty()) {
                // Shown whenever nothing passes both checks, including when the loaded hero list
                // is itself empty. It sits below the filter row, which is always drawn.
                item {
                    SearchEmptyState(
                        text = state.searchText,
                        modifier = Modifier,
                    )
                }
            }
        }
    )
}

@Composable
fun HeroScreen(nav: NavHostController) {
    val context = LocalContext.current
    // Remembered with no keys, so the heroes load once while this screen stays in composition and
    // are not reloaded on recomposition.
    val heroes = remember { HeroWodRepository.loadHeroes(context) }
    val controller = rememberPickerController(nav, PickerMode.Main)
    val searchState = rememberSearchState()
    // Saveable, so the chosen filter outlives configuration changes. It starts at the first enum
    // entry.
    val filter = rememberSaveable { mutableStateOf(HeroListFilter.entries.first()) }
    val draft = controller.draft

    // The summary slot is null unless a workout is being built, so no draft summary is shown until
    // then.
    PickerScaffold(
        { HeroTopBar(nav) },
        if (draft == null) null else heroDraftSummaryContent(draft, controller),
        { PickerSearchBar(controller, searchState, "Search WODs...") },
        Modifier,
        {
            // A fresh state object is built on each recomposition, so changes to the filter or the
            // search text reach the list straight away.
            HeroList(
                state = HeroWODListState(
                    heroes = heroes,
                    filter = filter.value,
                    searchText = searchState.text,
                ),
                onFilter = { filter.value = it },
                onOpen = { hero -> openHero(nav, hero) },
            )
        },
    )
}

/**
 * The whole row is the tap target.
 */
@Composable
fun HeroCard(hero: HeroWOD, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val colors = LocalWodColors.current
    // Padding comes after the background, so it insets the content inside the coloured card rather
    // than around it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickableCard(onClick)
            .clip(WodShapes.card)
            .background(colors.surface)
            .padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A weight of 1f gives the text column all the width left over, which keeps the chevron at
        // the right edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(3.dp),
        ) {
            // Locale.ROOT keeps the uppercasing the same on every device, so language-specific
            // rules such as the Turkish dotted i do not apply.
            Text(
                text = "${hero.kind.shortLabel} · ${hero.formatSummary}".uppercase(Locale.ROOT),
                color = colors.accent,
                style = WodType.monoSm.copy(letterSpacing = 1.2.sp),
            )
            Text(
                hero.name,
                color = colors.textPrimary,
                style = WodType.titleMd.withWeight(FontWeight.SemiBold),
            )
            // Long movement lists are cut to two lines and end with an ellipsis.
            Text(
                hero.movementSummary,
                color = colors.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = WodType.bodyMd,
            )
        }
        // The chevron is decorative, so it has no content description.
        Icon(
            imageVector = Icons.Filled.ChevronRight,
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = colors.textSecondary,
        )
    }
}

/**
 * Takes the search text so the message can repeat it back to the user.
 */
@Composable
internal fun SearchEmptyState(
    text: String,
    modifier: Modifier,
) {
    val colors = LocalWodColors.current
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = Spacing.xLarge),
        verticalArrangement = Arrangement.spacedBy(Spacing.small),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            imageVector = Icons.Filled.Search,
            contentDescription = null,
            modifier = Modifier.size(44.dp),
            tint = colors.textSecondary,
        )
        // Blank text, whether empty or whitespace only, gives plain "No Results". A search for
        // "fran" gives No Results for “fran”.
        val title = if (text.isBlank()) "No Results" else "No Results for “$text”"
        Text(
            title,
            color = colors.textPrimary,
            textAlign = TextAlign.Center,
            style = WodType.titleLg.withWeight(FontWeight.SemiBold),
        )
        Text(
            "Check the spelling or try a new search.",
            color = colors.textSecondary,
            textAlign = TextAlign.Center,
            style = WodType.bodySm,
        )
    }
}
