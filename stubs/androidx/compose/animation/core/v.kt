// Stands for androidx.compose.animation.core.EasingKt (minified name v), the easings as fields named in the
// alphabetical order of their real names: a = FastOutLinearInEasing, b = FastOutSlowInEasing,
// c = LinearEasing, d = LinearOutSlowInEasing.
package androidx.compose.animation.core

object v {
    @JvmField
    val a: Easing = FastOutLinearInEasing

    @JvmField
    val b: Easing = FastOutSlowInEasing

    @JvmField
    val c: Easing = LinearEasing

    @JvmField
    val d: Easing = LinearOutSlowInEasing
}
