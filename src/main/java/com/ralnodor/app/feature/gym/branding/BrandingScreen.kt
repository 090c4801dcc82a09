package com.ralnodor.app.feature.gym.branding

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.ralnodor.app.backend.GymBrandLook
import com.ralnodor.app.feature.gym.ui.GymLazyList
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the branding gym screen: a lazy list with the branding sections.
 *
 * @param isNew true when creating a brand-new gym.
 */
@Composable
internal fun ColumnScope.BrandingScreen(
    context: Context,
    launcher: androidx.activity.compose.ManagedActivityResultLauncher<*, *>,
    savingState: MutableState<*>,
    appNameState: MutableState<*>,
    accentState: MutableState<*>,
    iconState: MutableState<*>,
    logoState: MutableState<*>,
    timezoneState: MutableState<*>,
    switchTimeState: MutableState<*>,
    photoSizeState: MutableState<*>,
    errorState: MutableState<*>,
    savedState: MutableState<*>,
    repo: GymBrandLook,
    gymId: String,
    gymName: String,
    gymSlug: String,
    scope: CoroutineScope,
    isNew: Boolean,
) {
    // Every state is handed down as a holder, so the sections read and write the same state the
    // caller owns; gym identity, scope and isNew pass through unchanged.
    GymLazyList(content = {
        brandingSections(
            context, launcher, savingState, appNameState, accentState, iconState, logoState,
            timezoneState, switchTimeState, photoSizeState, errorState, savedState,
            repo, gymId, gymName, gymSlug, scope, isNew,
        )
    })
}
