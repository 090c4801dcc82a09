/*
 * Chooses a header item by kind: 0 gives the all-workouts card, and any other value gives the
 * calendar header, whose toggle is wired to state.onNewWorkout.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import icons.AppIcons
import app.theme.Dimens

/**
 * Content of the calendar's lazy-column header items.
 */
@Suppress("FunctionName")
@Composable
internal fun LazyItemScope.LazyItemLambda(
    kind: Int, // 0 = all-workouts card, otherwise = calendar header.
    state: CalendarCallbacks,
    modifier: Modifier,
) {
    // For the header, the top padding is applied before the caller's modifier, so the caller's
    // modifiers act inside that padding.
    when (kind) {
        0 -> AllWorkoutsCard(icon = AppIcons.circleEqual, onClick = state.onAllWorkouts, modifier = modifier)
        else -> CalendarHeader(
            onToggleView = state.onNewWorkout,
            modifier = Modifier.padding(top = Dimens.headerTopPadding).then(modifier),
        )
    }
}
