/*
 * On drag release, picks the screen corner the mini timer snaps to. It takes the tracker's release
 * velocity, moves the current offset to the mini timer's center, adds 0.2 s of fling, and compares
 * the result with half the container's width and height. The corner is written to TimerStateHolder
 * and saved under "gymTimer.miniCorner", then animated to.
 */
package com.ralnodor.app.feature.tools.timer

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.d
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.Velocity
import com.ralnodor.app.feature.tools.ViewFlasher
import geometry.ChartPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import offsets.AppHelpers
import androidx.compose.ui.input.pointer.util.VelocityTracker as WaiverCanvasState
import app.prefs.AppPrefs
import units.Density
import androidx.compose.ui.unit.IntSize as PackedSize
import units.VelocityValues
import velocity.PackedFloats

class MiniCornerSnapAction(
    val dragState: WaiverCanvasState,
    private val offsetAnimatable: Animatable<Offset, AnimationVector2D>,
    private val maxWidth: Float,
    private val maxHeight: Float,
    private val prefs: AppPrefs?,
    val scope: CoroutineScope,
    private val miniSize: MutableState<Any?>,
    private val density: Density,
    private val insetX: Int,
    private val insetY: Int,
    private val sizePx: Int
) : () -> Unit {
    override fun invoke() {
        // Float.MAX_VALUE as the limit leaves the velocity effectively unclamped.
        val velocity = dragState.calculateVelocity(Velocity(Float.MAX_VALUE, Float.MAX_VALUE))
        // Current offset moved to the mini timer's center
        val projectedX = ChartPoint.plus((offsetAnimatable.d() as Offset).packedValue, AppHelpers.packFloats(
            x = (MiniTimerParts.measuredSize(miniSize) shr 32).toInt() / 2f,
            y = ((miniSize.value as PackedSize).packedValue and 4294967295L).toInt() / 2f,
        ))
        // Fling projection from the release velocity
        val projected = ChartPoint.plus(projectedX, AppHelpers.packFloats(
                x = velocity.x * 0.2f,
                y = velocity.y * 0.2f,
            ))
        // Example: offset (300, 500), size 200×120 and velocity (1000, −2000) give center (400,
        // 560) plus fling (200, −400), which is (600, 160); in a 1080×1920 area that selects
        // TopTrailing.
        val target =
            if (ChartPoint.x(projected) > maxWidth / 2) {
                // Comparisons are strict, so a point exactly on a midline goes to the leading or
                // top side.
                if (ChartPoint.y(projected) > maxHeight / 2) MiniCorner.BottomTrailing else MiniCorner.TopTrailing
            } else {
                if (ChartPoint.y(projected) > maxHeight / 2) MiniCorner.BottomLeading else MiniCorner.TopLeading
            }

        TimerStateHolder.timerState.value = target
        // With null prefs the corner is not saved; apply writes asynchronously.
        prefs?.sharedPreferences?.edit()?.putString("gymTimer.miniCorner", target.raw)?.apply()

        scope.launch {
            // Launched so that invoke returns before the animation ends.
            animateMiniToCorner(offsetAnimatable, target, density, maxWidth, insetX, insetY, maxHeight, sizePx, miniSize as MutableState<IntSize>)
        }
        ViewFlasher.postToView(4)
    }
}
