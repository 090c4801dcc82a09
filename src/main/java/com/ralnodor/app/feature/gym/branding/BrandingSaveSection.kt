package com.ralnodor.app.feature.gym.branding

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.ui.IconChip
import com.ralnodor.app.feature.gym.ui.PlainSection
import kotlinx.coroutines.CoroutineScope

/**
 * List item holding the "Save" button of the branding form.
 *
 * The button shows the current value of [savingState] and runs the save on click.
 */
@Composable
internal fun LazyItemScope.BrandingSaveSection(
    enabled: Boolean,
    scope: CoroutineScope,
    gymId: String,
    gymName: String,
    context: Context,
    savingState: MutableState<Boolean>,
    appNameState: MutableState<*>,
    accentState: MutableState<*>,
    iconState: MutableState<*>,
    logoState: MutableState<*>,
    timezoneState: MutableState<*>,
    switchTimeState: MutableState<*>,
    photoSizeState: MutableState<*>,
    errorState: MutableState<*>,
    savedState: MutableState<*>,
) {
    PlainSection {
        // Reading savingState.value here subscribes this item, so the chip recomposes whenever the
        // saving flag changes.
        IconChip(
            "Save",
            savingState.value,
            enabled,
            {
                // State holders are passed rather than their values, so saveBranding sees whatever
                // they hold when it reads them, not what they held when this item was composed.
                saveBranding(
                    scope, savingState, gymId, gymName, context, appNameState, accentState, iconState,
                    logoState, timezoneState, switchTimeState, photoSizeState, errorState, savedState,
                )
            },
            null,
            null,
        )
    }
}
