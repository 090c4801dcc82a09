package com.ralnodor.app.feature.gym.branding

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.ui.GymUiComponents.InfoCard

/**
 * List item with the text field for the gym name shown in the app.
 */
@Composable
internal fun LazyItemScope.BrandingNameItem(hint: String, state: MutableState<BrandChoices>) {
    // Each edit replaces the whole BrandingState with a copy that differs only in appName, so
    // other fields keep their values and readers of state.value recompose.
    BrandingNameCard(
        "Name in the app",
        "Shown at the top of the Gym tab and on the TV board. The name under the app icon stays Barbellio.",
        state.value.appName,
        24,
        hint,
        true,
    ) { state.value = state.value.copy(appName = it) }
}

/**
 * List item with the schedule card, titled by [title].
 */
@Composable
internal fun LazyItemScope.BrandingScheduleItem(title: String, state: MutableState<BrandingState>) {
    // The same state holder goes to the section, so edits there land in the state shared with the
    // other items.
    InfoCard(title = title) { ScheduleTypeStepContent(state) }
}

/**
 * List item with the "Details" card.
 */
@Composable
internal fun LazyItemScope.BrandingDetailsItem(subtitle: String, state: MutableState<BrandingState>) {
    InfoCard(title = "Details", footer = subtitle) { InfoCardDisplaySection(state) }
}

/**
 * List item with an untitled card under [subtitle].
 */
@Composable
internal fun LazyItemScope.BrandingTimezoneItem(subtitle: String, state: MutableState<BrandingState>) {
    InfoCard(footer = subtitle) { InfoCardTimezoneSection(state) }
}
