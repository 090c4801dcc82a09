// Stands for androidx.compose.animation.core.AnimateAsStateKt (minified name c_2): b = animateFloatAsState
// (targetValue, animationSpec, label), called with the composer by hand; defaults bit 1 leaves the
// animation spec at its default.
package androidx.compose.animation.core

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.drawComposable

object c_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(targetValue: Float, animationSpec: AnimationSpec<*>?, label: String, composer: Composer, changed: Int, defaults: Int): State<Float> =
        drawComposable<State<Float>>(composer, 0) {
            if (defaults and 2 != 0 || animationSpec == null) {
                animateFloatAsState(targetValue, label = label)
            } else {
                animateFloatAsState(targetValue, animationSpec as AnimationSpec<Float>, label = label)
            }
        }
}
