// Stands for androidx.compose.animation.core.VectorConvertersKt (minified name i0_2): f is the Offset
// converter (Offset.VectorConverter), the sixth of the converters in the order they are declared.
package androidx.compose.animation.core

import androidx.compose.ui.geometry.Offset

object i0_2 {
    @JvmField
    val f: TwoWayConverter<Offset, AnimationVector2D> = Offset.VectorConverter
}
