/*
 * Fills a constraint-aware box with a saturation/value square. The box's maximum width and height
 * feed two pointer handlers chained onto one modifier, and hue, saturation and brightness feed a
 * draw lambda. Each of the three is taken from a composer slot and replaced when the checks on its
 * inputs report true or the slot is empty. updateSaturationAndValue turns a touch position into
 * two fractions and hands them to the callback held in saturationValueState, so that state's value
 * must be a (Float, Float) -> Unit.
 */
package com.ralnodor.app.feature.gym.branding

import androidx.compose.foundation.layout.b
import androidx.compose.runtime.*
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import geometry.OffsetMath
import units.ConstraintsMath

/**
 * saturationValueState reaches only the two pointer handlers; hue, saturation and brightness reach
 * only the drawing.
 */
class SaturationSquareBox(
    @JvmField val saturationValueState: MutableState<Any?>,
    @JvmField val hue: Float,
    @JvmField val saturation: Float,
    @JvmField val brightness: Float,
) : Function3<androidx.compose.foundation.layout.BoxScope, androidx.compose.runtime.i, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(boxScope: androidx.compose.foundation.layout.BoxScope, composer: androidx.compose.runtime.i, changed: Int) {
        var dirty = changed
        if ((changed and 0x6) == 0) dirty = dirty or if ((composer as androidx.compose.runtime.m_2).g(boxScope)) 4 else 2
        // Content is built only in the else branch; when dirty masked with 0x13 equals 18 and D()
        // is true, Q() is called instead.
        if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
            (composer as androidx.compose.runtime.m_2).Q()
        } else {
            // The scope is cast to BoxWithConstraintsScope, so this must run inside one; the sizes
            // are floats because the touch mapping divides offsets by them.
            val boxWidth = ConstraintsMath.maxWidth((boxScope as androidx.compose.foundation.layout.BoxWithConstraintsScope).constraints).toFloat()
            val boxHeight = ConstraintsMath.maxHeight((boxScope as androidx.compose.foundation.layout.BoxWithConstraintsScope).constraints).toFloat()
            val modifier = androidx.compose.foundation.layout.o.a.b()
            val composerImpl = composer as androidx.compose.runtime.m_2
            composerImpl.W(-1162429871)
            val state = saturationValueState
            val invalidPointer = composerImpl.g(state) or composerImpl.d(boxWidth) or composerImpl.d(boxHeight)
            var pointerHandler = composerImpl.M()
            val empty = androidx.compose.runtime.Composer.Empty
            // Width and height are captured when the handler is created, so a handler built for an
            // earlier size is replaced once the size checks report true; otherwise the object from
            // M() is reused.
            if (invalidPointer || pointerHandler === empty) {
                pointerHandler = `BrandColorPickerKt$SaturationSquare$2$1$1`(boxWidth, boxHeight, state, null)
                composerImpl.g0(pointerHandler)
            }
            composerImpl.q(false)
            val firstGestureModifier =
                androidx.compose.ui.input.pointer.x.b(modifier, Unit, pointerHandler as Function2<Any?, Any?, Any?>)
            composerImpl.W(-1162427606)
            val invalidGesture = composerImpl.g(state) or composerImpl.d(boxWidth) or composerImpl.d(boxHeight)
            var gestureHandler = composerImpl.M()
            if (invalidGesture || gestureHandler === empty) {
                gestureHandler = `BrandColorPickerKt$SaturationSquare$2$2$1`(boxWidth, boxHeight, state, null)
                composerImpl.g0(gestureHandler)
            }
            composerImpl.q(false)
            // The second handler is chained onto the modifier that already carries the first, and
            // this combined modifier is the one passed to the drawing call at the end.
            val saturationModifier =
                androidx.compose.ui.input.pointer.x.b(firstGestureModifier, Unit, gestureHandler as Function2<Any?, Any?, Any?>)
            composerImpl.W(-1162423975)
            // The draw lambda's checks cover only the three colour components; state and size play
            // no part in it.
            val invalidDraw = composerImpl.d(hue) or composerImpl.d(saturation) or composerImpl.d(brightness)
            var onDraw = composerImpl.M()
            if (invalidDraw || onDraw === empty) {
                onDraw = BrandColorDrawing(hue, saturation, brightness, 0)
                composerImpl.g0(onDraw)
            }
            composerImpl.q(false)
            androidx.compose.foundation.d_2.b(saturationModifier, onDraw as Function1<Any?, Unit>, composerImpl, 0)
        }
    }

    /**
     * Example: with width 200 and height 100, a touch at (50, 25) gives saturation 0.25 and value
     * 1 − 0.25 = 0.75; a touch at (-10, 150) is clamped to saturation 0 and value 0.
     */
    companion object {
        // Maps a touch position inside the square to saturation (x) and value (inverted y), both in 0..1.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun updateSaturationAndValue(
            width: Float,
            height: Float,
            saturationValueState: State<Any?>,
            position: Long,
        ) {
            (saturationValueState.value as Function2<Float, Float, Unit>).invoke(
                (OffsetMath.x(position) / width).coerceIn(
                    0.0f,
                    1.0f
                ),
                1.0f - (OffsetMath.y(position) / height).coerceIn(0.0f, 1.0f)
            )
        }
    }
}

/** [change]'s position as its packed offset, as the square's drag handler hands it on. */
fun packedPosition(change: PointerInputChange): Long = change.position.packedValue
