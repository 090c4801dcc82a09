/*
 * Reconciles the new plate list against the snapshot kept in previous and starts the matching
 * Compose animations in scope without waiting for them. Removed plates move into leaving and
 * shrink vertically, while current plates get their center and width from layout and either slide
 * in or move to a new center. The single-element isInitial array is a flag shared across calls:
 * the first call places everything without animation, then clears the flag.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.lifting.Placed

/**
 * Runs the slide-and-scale animations for the current plates.
 * Mutates [previous], [motions] and [leaving].
 */
@Suppress("LongParameterList")
internal suspend fun runPlateAnimation(
    plates: List<Placed>,
    previous: MutableMap<Long, Pair<Placed, Pair<Float, Float>>>,
    motions: MutableMap<Long, TwoAxisAnimation>,
    leaving: MutableList<PlateMotionState>,
    scope: CoroutineScope,
    layout: PlateLayout,
    isInitial: BooleanArray,
    barWidth: Float,
    axisAnim: Animatable<Float, AnimationVector1D>,
    axisTarget: Float,
) {
    val currentIds = plates.mapTo(HashSet()) { it.placementId }

    // 1) Shrink removed plates and drop them from [leaving] once the
    // vertical shrink completes.
    val removedIds = previous.keys.filter { it !in currentIds }
    // A removed id becomes a leaving plate only if it still has both a snapshot entry and a
    // motion; otherwise it is skipped.
    for (id in removedIds) {
        val entry = previous[id] ?: continue
        val motion = motions.remove(id) ?: continue
        val gone = PlateMotionState(entry.first, entry.second.first, entry.second.second, motion)
        leaving.add(gone)
        scope.launch {
            motion.vertical.animateTo(
                0f,
                tween(200),
            )
            // The shrunk plate is dropped from leaving only after the 200 ms tween finishes.
            leaving.remove(gone)
        }
    }

    // 2) Slide new plates in from the bar's end and move existing ones to
    // their new centers, keyed by placement id.
    previous.clear()
    // previous is rebuilt from scratch here, so the removal scan above must run before the clear.
    for (plate in plates) {
        val id = plate.placementId
        val plateCenter = layout.plateCenters[id] ?: 0f
        // When layout has no entry, the center falls back to 0f and the width to 4f.
        val plateSize = layout.plateWidths[id] ?: 4f
        previous[id] = plate to (plateCenter to plateSize)
        val motion = motions[id]
        if (motion == null) {
            if (isInitial[0]) {
                motions[id] = TwoAxisAnimation(plateCenter, 1f)
            } else {
                // A new plate starts past the bar's end at zero vertical scale; for example,
                // barWidth 300 gives a start of 170.
                val anim = TwoAxisAnimation(barWidth / 2 + 20f, 0f)
                motions[id] = anim
                scope.launch { anim.horizontal.animateTo(plateCenter, plateSpring) }
                scope.launch { anim.vertical.animateTo(1f, plateSpring) }
            }
        } else if (motion.horizontal.value != plateCenter) {
            scope.launch { motion.horizontal.animateTo(plateCenter, plateSpring) }
        }
    }

    if (isInitial[0]) {
        axisAnim.snapTo(axisTarget)
    } else {
        scope.launch { axisAnim.animateTo(axisTarget, plateSpring) }
    }

    isInitial[0] = false
}
