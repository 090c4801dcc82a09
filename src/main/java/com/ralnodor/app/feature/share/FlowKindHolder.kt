package com.ralnodor.app.feature.share

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity

/** The share card as the style pager shows it. */
internal object FlowKindHolder {
    /**
     * Draws [measurer]'s card in the [workout] style. Only a selected card on an active pager
     * moves its exercise figures; every other card shows one still frame. The pager passes 0 for
     * compactMode and nothing here reads it.
     */
    @Composable
    fun shareWorkoutCard(
        measurer: WorkoutShareContent,
        workout: WorkoutShareStyle,
        density: ShareAssets,
        hiddenSections: CardHideOptions,
        selected: Boolean,
        active: Boolean,
        compactMode: Float,
    ) {
        val image = remember(measurer, workout, hiddenSections) { mutableStateOf<ImageBitmap?>(null) }
        // Rendered at screen density so the 360-wide card stays sharp at its laid-out size.
        val scale = LocalDensity.current.density
        val moving = selected && active
        LaunchedEffect(measurer, workout, hiddenSections, moving, scale) {
            animatePreview(moving, false, measurer, workout, density, scale, image, hiddenSections)
        }
        val shown = image.value ?: return
        Image(shown, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
    }
}
