/*
 * Runs a fist-bump burst to completion on the caller's coroutine. Afterwards it clears the shared
 * selection, but only when the selection still holds this burst's request.
 */
@file:JvmName("FistBumpBurstKt")
@file:JvmMultifileClass

package com.ralnodor.app.ui.components

import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.workout.PointerMoveHandler
import geometry.Bounds

internal suspend fun runFistBumpBurst(progress: Animatable<Float, AnimationVector1D>, request: Pair<Int, Bounds>, view: View, landed: MutableState<Boolean>) {
    progress.animateTo(
        1f,
        tween(durationMillis = 760, easing = FastOutSlowInEasing),
        block = PointerMoveHandler(view, landed, 1),
    )
    // Clear the shared request only if it is still this burst's.
    val parent = SelectionStore.selection
    // animateTo suspends until the 760 ms animation ends, so a newer request may have been stored
    // by now. Comparing the Int keys keeps that newer request in place.
    val sel = parent.value
    if (sel != null && sel.first == request.first) parent.value = null
}
