// Stands for androidx.compose.animation.core.AnimationSpecKt (minified name b_2): k = tween(durationMillis,
// delayMillis, easing) with defaults mask; R8 merged AnimatableKt in too: a = Animatable(initialValue).
package androidx.compose.animation.core

object b_2 {
    @JvmStatic
    fun a(initialValue: Float): Animatable<Float, AnimationVector1D> = Animatable(initialValue)

    @JvmStatic
    fun k(durationMillis: Int, delayMillis: Int, easing: Easing?, mask: Int): TweenSpec<Any?> = tween(
        durationMillis = if (mask and 1 != 0) AnimationConstants.DefaultDurationMillis else durationMillis,
        delayMillis = if (mask and 2 != 0) 0 else delayMillis,
        easing = if (mask and 4 != 0 || easing == null) FastOutSlowInEasing else easing,
    )
}
