package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Controls hide themselves after three idle seconds, unless the board is being arranged.
internal suspend fun tvBoardScreenControlsTimer(
    controlsVisible: MutableState<Boolean>,
    arranging: MutableState<Boolean>
) {
    controlsVisible.value = true
    // While arranging, controls stay visible and no three-second hide timer is started.
    if (arranging.value) return

    delay(3_000)
    controlsVisible.value = false
}
