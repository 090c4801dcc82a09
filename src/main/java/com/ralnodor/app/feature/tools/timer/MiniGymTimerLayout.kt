/*
 * Composes a floating gym-timer bubble inside a BoxWithConstraints scope, resting it in one of
 * four screen corners and letting the user drag it. One Animatable<Offset>, a Boolean snapping
 * state and the shared sizeState are built or reused on each pass. They are handed to a
 * first-placement block, a corner-reveal block, an offset wrapper, a layer callback, a size
 * callback and a drag handler. The companion functions turn a release point plus fling into a
 * corner, and a corner into a resting offset. Both read the bubble's measured size from sizeState,
 * so it must hold a measured size before they run.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.ralnodor.app.feature.tools.timer

import Y.b0
import androidx.compose.foundation.layout.b
import androidx.compose.runtime.*
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntSize
import app.prefs.AppPrefs
import com.ralnodor.app.OffsetAnimationModifier
import com.ralnodor.app.feature.social.waivers.StateSetter
import com.ralnodor.app.feature.tools.timer.GymTimerEngine

import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.unit.Density

/**
 * Gap kept from the side edges; cornerOffset passes it through density.b0 for the left x, the
 * right x and one of the two bottom reserve terms.
 */
private const val MiniTimerEdgePadding = 14f
/**
 * Added to bottomBarHeight after density.b0 to form the other bottom reserve term, so it sets the
 * vertical room kept above the bottom bar.
 */
private const val MiniTimerContextWidth = 92f
/**
 * Passed through density.b0 and added to topInsetPx to give the y of both top corners.
 */
private const val MiniTimerContextOffset = 52f

/**
 * Implements Function3 so an instance can serve as the content block of a constraints-aware box.
 * Corner, insets, prefs and scope are fixed per instance; only the box scope and the changed flags
 * vary between calls.
 */
class MiniGymTimerLayout(
    val topInset: Int,
    val startInset: Int,
    val endInset: Int,
    val density: Density,
    val corner: MiniCorner,
    val modifier: androidx.compose.ui.Modifier,
    val prefs: AppPrefs,
    val scope: CoroutineScope,
    val sizeState: MutableState<Any?>,
    val content: GymTimerEngine,
) : Function3<androidx.compose.foundation.layout.BoxWithConstraintsScope, androidx.compose.runtime.i, Int, Unit> {
    companion object {
        /**
         * The corner the bubble settles in when let go at [offset] with [velocity]: its centre,
         * carried a fifth of a second further along the fling, picks the screen quarter. A centre
         * exactly on a midline counts as left or top.
         */
        @JvmStatic
        fun nearestCorner(
            offset: androidx.compose.ui.geometry.Offset,
            velocity: androidx.compose.ui.unit.Velocity,
            density: Density,
            maxWidth: Float,
            bottomBarHeight: Int,
            bottomInset: Int,
            maxHeight: Float,
            topInsetPx: Int,
            sizeState: MutableState<*>,
        ): MiniCorner {
            // The cast throws if sizeState holds null or anything other than an IntSize.
            val size = sizeState.value as androidx.compose.ui.unit.IntSize
            // Example: offset (700, 300), size 200×100 and velocity (1000, 0) give x = 700 + 100 +
            // 200 = 1000 and y = 300 + 50 + 0 = 350. With maxWidth 1080 and maxHeight 2000, 1000 >
            // 540 and 350 ≤ 1000, so the result is TopTrailing.
            val x = offset.x + size.width / 2f + velocity.x * 0.2f
            val y = offset.y + size.height / 2f + velocity.y * 0.2f
            return if (x > maxWidth / 2) {
                if (y > maxHeight / 2) MiniCorner.BottomTrailing else MiniCorner.TopTrailing
            } else {
                if (y > maxHeight / 2) MiniCorner.BottomLeading else MiniCorner.TopLeading
            }
        }

        /** Packed offset of the bubble's top-left point when it rests in [corner]. */
        @JvmStatic
        fun cornerOffset(
            density: Density,
            maxWidth: Float,
            bottomBarHeight: Int,
            bottomInset: Int,
            maxHeight: Float,
            topInsetPx: Int,
            sizeState: MutableState<*>,
            corner: MiniCorner,
        ): Long {
            // Right corners place the bubble so its right side sits the padding away from
            // maxWidth, taking the upper 32 bits of the packed measured size as its width. Left
            // corners start at the padding itself.
            val x = if (corner.isRight) {
                maxWidth - density.b0(MiniTimerEdgePadding) - (MiniTimerParts.measuredSize(sizeState) shr 32).toInt()
            } else {
                density.b0(MiniTimerEdgePadding)
            }
            // Bottom corners keep clear of whichever term is larger: the context term plus
            // bottomBarHeight, or the padding plus bottomInset. For example, terms of 250 and 80
            // reserve 250, and the bubble's bottom edge lands at maxHeight − 250.
            val bottomReserve = Math.max(
                density.b0(MiniTimerContextWidth) + bottomBarHeight.toFloat(),
                density.b0(MiniTimerEdgePadding) + bottomInset
            )
            return a.a_2.c(
                x,
                if (corner.isBottom) {
                    // The lower 32 bits of the packed size serve as the height, so the bubble's
                    // bottom edge, not its top, sits on the reserve line.
                    maxHeight - bottomReserve - (MiniTimerParts.measuredSize(sizeState) and 0xffffffffL).toInt()
                } else {
                    // Top corners ignore the bubble's height and start below topInsetPx plus the
                    // offset constant.
                    density.b0(MiniTimerContextOffset) + topInsetPx
                }
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(boxScope: androidx.compose.foundation.layout.BoxWithConstraintsScope, composer: androidx.compose.runtime.i, changed: Int) {
        // The composer argument must be an m_2; any other implementation makes this cast throw.
        val composerImpl = composer as androidx.compose.runtime.m_2
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = changed or (if (composerImpl.g(boxScope)) 4 else 2)
        }
        // Skip when nothing relevant changed.
        if ((dirty and 0x13) == 18 && composerImpl.D()) {
            composerImpl.Q()
        } else {
            // Both limits are read from the box constraints on every pass, and they appear in the
            // placement keys, the drag keys and the rebuild checks below.
            val maxWidth = units.ConstraintsMath.maxWidth(boxScope.constraints).toFloat()
            val maxHeight = units.ConstraintsMath.maxHeight(boxScope.constraints).toFloat()
            composerImpl.W(-1439006571)
            // A new Animatable starting from G.c_2(0L) is built only when the slot read back is
            // Composer.Empty. Otherwise the object read back is cast and used, so every block
            // below shares one Animatable.
            var animatableSlot = composerImpl.M()
            val empty: Any = androidx.compose.runtime.Composer.Empty
            if (animatableSlot == empty) {
                val zero = G.c_2(0L)
                val converter: TwoWayConverter<Offset, AnimationVector2D> = Offset.VectorConverter
                animatableSlot = androidx.compose.animation.core.Animatable(zero, converter)
                composerImpl.g0(animatableSlot)
            }
            val animatable = animatableSlot as androidx.compose.animation.core.Animatable<Offset, AnimationVector2D>
            // Same pattern for the snapping flag: a MutableState built from false when the slot is
            // Composer.Empty. It is later read as MutableState<Boolean> by both placement blocks
            // and wrapped by a StateSetter for the layer callback.
            var snappingSlot = com.stripe.bbpos.bbdevice.v.h(-1439003941, composerImpl, false)
            if (snappingSlot == empty) {
                snappingSlot = androidx.compose.runtime.c_2.C(false)
                composerImpl.g0(snappingSlot)
            }
            val snapping = snappingSlot as MutableState<Any?>
            composerImpl.q(false)
            // The packed measured size is one of six keys, alongside the two limits and the three
            // insets; corner is not among them.
            val sizeKey = Y.j_2(MiniTimerParts.measuredSize(sizeState))
            val keys = arrayOf<Any?>(sizeKey, maxWidth, maxHeight, topInset, startInset, endInset)
            composerImpl.W(-1438994965)
            val placeChanged = composerImpl.i(animatable) or composerImpl.g(density) or composerImpl.d(maxWidth) or
                composerImpl.e(startInset) or composerImpl.e(endInset) or composerImpl.d(maxHeight) or
                composerImpl.e(topInset)
            // Corner decides only whether the first-placement lambda is rebuilt, not its keys, so
            // a rebuilt lambda carries the current corner without being keyed by it.
            val placeOrCornerChanged = placeChanged or composerImpl.g(corner)
            var placeSlot = composerImpl.M()
            if (placeOrCornerChanged || placeSlot == empty) {
                // The casts of sizeState and snapping are unchecked, so a wrong element type shows
                // up only when the block reads the value.
                val placeBlock: suspend CoroutineScope.() -> Unit = {
                    animateMiniFirstPlacement(
                        animatable, corner, sizeState as MutableState<IntSize>, density, maxWidth,
                        startInset, endInset, maxHeight, topInset, snapping as MutableState<Boolean>
                    )
                }
                placeSlot = placeBlock
                composerImpl.g0(placeSlot)
            }
            composerImpl.q(false)
            androidx.compose.runtime.J_2.g(keys, placeSlot as Function2<Any?, Any?, Any?>, composerImpl)
            composerImpl.W(-1438987058)
            val cornerChanged = composerImpl.i(animatable) or composerImpl.g(density) or composerImpl.d(maxWidth) or
                composerImpl.e(startInset) or composerImpl.e(endInset) or composerImpl.d(maxHeight) or
                composerImpl.e(topInset) or composerImpl.g(corner)
            var cornerSlot = composerImpl.M()
            if (cornerChanged || cornerSlot == empty) {
                val cornerBlock: suspend CoroutineScope.() -> Unit = {
                    animateMiniPlacedReveal(
                        animatable, corner, snapping as MutableState<Boolean>, density, maxWidth,
                        startInset, endInset, maxHeight, topInset, sizeState as MutableState<IntSize>
                    )
                }
                cornerSlot = cornerBlock
                composerImpl.g0(cornerSlot)
            }
            composerImpl.q(false)
            // The reveal block is paired with corner alone, while the first-placement block was
            // given the six-key array. Both blocks drive the same animatable and snapping state.
            androidx.compose.runtime.J_2.d(composerImpl, corner, cornerSlot as Function2<Any?, Any?, Any?>)
            composerImpl.W(-1438981474)
            val offsetChanged = composerImpl.i(animatable)
            var offsetSlot = composerImpl.M()
            // The offset wrapper depends only on animatable, so it is rebuilt only when that
            // single check reports true or the slot is empty.
            if (offsetChanged || offsetSlot == empty) {
                offsetSlot = OffsetAnimationModifier(animatable, 3)
                composerImpl.g0(offsetSlot)
            }
            composerImpl.q(false)
            // The offset function goes through c_2.p first, and the caller's modifier is chained
            // after it with then.
            val offsetModifier = androidx.compose.foundation.layout.c_2.p(offsetSlot as Function1<Any?, Any?>).then(modifier)
            composerImpl.W(-1438974149)
            var layerSlot = composerImpl.M()
            if (layerSlot == empty) {
                // Built once, with no change check, because it captures only the snapping state,
                // which is itself held in a slot.
                layerSlot = StateSetter(snapping, 6)
                composerImpl.g0(layerSlot)
            }
            composerImpl.q(false)
            val layered = androidx.compose.ui.graphics.G_2.x(offsetModifier, layerSlot as Function1<Any?, Any?>)
            composerImpl.W(-1438972054)
            var sizeSlot = composerImpl.M()
            if (sizeSlot == empty) {
                // Also built once. sizeState is the value read by both companion functions, both
                // placement blocks and the drag block, and this wrapper around it is the one
                // handed to o.p.
                sizeSlot = StateSetter(sizeState, 7)
                composerImpl.g0(sizeSlot)
            }
            composerImpl.q(false)
            val measured = androidx.compose.ui.layout.o.p(layered, sizeSlot as Function1<Any?, Any?>)
            // The cast throws if sizeState.value is not a Y.j_2. Unlike the placement keys, this
            // reads sizeState.value directly rather than going through
            // MiniTimerParts.measuredSize.
            val dragKeys = arrayOf<Any?>(maxWidth, maxHeight, Y.j_2((sizeState.value as Y.j_2).packedValue))
            composerImpl.W(-1438968274)
            val dragChanged = composerImpl.i(animatable) or composerImpl.d(maxHeight) or composerImpl.d(maxWidth) or
                composerImpl.i(prefs) or composerImpl.i(scope) or composerImpl.g(density) or
                composerImpl.e(startInset) or composerImpl.e(endInset) or composerImpl.e(topInset)
            var dragSlot = composerImpl.M()
            if (dragChanged || dragSlot == empty) {
                // Receives animatable, the limits, prefs, scope, sizeState, density and the
                // insets, but not corner or snapping.
                val dragBlock: suspend PointerInputScope.() -> Unit = {
                    dragMiniTimer(
                        animatable, maxHeight, maxWidth, prefs, scope,
                        sizeState as MutableState<IntSize>, this@MiniGymTimerLayout.density, startInset, endInset, topInset
                    )
                }
                dragSlot = dragBlock
                composerImpl.g0(dragSlot)
            }
            composerImpl.q(false)
            val pointerDefault: androidx.compose.ui.input.pointer.PointerIcon = androidx.compose.ui.input.pointer.PointerIcon.Default
            // pointerInput cancels and restarts its handler whenever one of its keys differs, so a
            // change of box limits or bubble size starts a fresh drag handler.
            val boxModifier = measured.then(
                androidx.compose.ui.Modifier.pointerInput(*dragKeys, block = dragSlot as suspend PointerInputScope.() -> Unit)
            )
            // Children are aligned TopStart, as passed to l_2.e.
            val measurePolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.TopStart, false)
            val compositeKeyHash = composerImpl.P
            val locals: CompositionLocalMap = composerImpl.n()
            val materialized = androidx.compose.ui.a_2.d(composerImpl, boxModifier)
            val factory = androidx.compose.ui.node.g_2.b
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(factory)
            } else {
                composerImpl.j0()
            }
            androidx.compose.runtime.c_2.O(composerImpl, measurePolicy, androidx.compose.ui.node.g_2.f)
            androidx.compose.runtime.c_2.O(composerImpl, locals, androidx.compose.ui.node.g_2.e)
            val setHash = androidx.compose.ui.node.g_2.g
            if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                A5.c_2.y(compositeKeyHash, composerImpl, compositeKeyHash, setHash)
            }
            androidx.compose.runtime.c_2.O(composerImpl, materialized, androidx.compose.ui.node.g_2.d)
            // The bubble's content comes from the GymTimerEngine through
            // MiniTimerParts.RenderBubble, after the node's measure policy, locals and modifier
            // have been set.
            MiniTimerParts.RenderBubble(content, composerImpl, 0)
            composerImpl.q(true)
        }
    }
}
