package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.ralnodor.app.data.model.BlockScoreKind
import com.ralnodor.app.feature.social.data.PublishedWorkout
import kotlin.ranges.coerceIn

/** Forwards a score request for one block of [workout]. */
internal fun scoreEntryHandler(
    actions: SocialActions,
    workout: PublishedWorkout,
): (String, String, BlockScoreKind) -> Unit = { blockId, title, kind ->
    actions.onLogScore(workout, blockId, title, kind)
}

/** Zooms between 1x and 4x; panning only applies while zoomed in. */
internal fun zoomGestureHandler(
    scale: MutableFloatState,
    offset: MutableState<Offset>,
): (Float, Offset, Float) -> Unit = { zoom, pan, _ ->
    scale.floatValue = (scale.floatValue * zoom).coerceIn(1f, 4f)
    offset.value = if (scale.floatValue == 1f) Offset.Zero else offset.value + pan
}
