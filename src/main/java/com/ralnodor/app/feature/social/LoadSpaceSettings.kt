/*
 * Loads a gym's everyone-settings into state only when ownerSwitch is true; otherwise, or if the
 * fetch fails, the state is left unchanged.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.EveryoneSettings
import com.ralnodor.app.feature.social.data.LiveSocialBackend

internal suspend fun loadSpaceSettings(
    ownerSwitch: Boolean,
    gymId: String,
    settings: MutableState<EveryoneSettings?>,
) {
    if (!ownerSwitch) return
        runCatching { LiveSocialBackend.everyoneSettings(gymId) }
            .getOrNull()?.let { settings.value = it }
}
