// Stands for androidx.compose.animation.EnterExitTransitionKt (minified name x), named in the alphabetical
// order of the real functions: d = expandVertically(), e = fadeIn(spec, initialAlpha) and f = fadeOut(spec)
// with defaults masks, k = shrinkVertically(), l/o = slideInHorizontally(spec, offset)/slideInVertically(offset),
// p/s = slideOutHorizontally(spec, offset)/slideOutVertically(offset).
@file:JvmName("MinifiedEnterExitKt")
package androidx.compose.animation

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.ui.unit.IntOffset

/**
 * Forwards each call to the library's enter and exit transition builders, mask bits choosing
 * defaults.
 */
object x {
    @JvmStatic
    fun d(): EnterTransition = expandVertically()

    /**
     * A defaulted spec springs at stiffness 1500f here and in f, unlike the library's
     * Spring.StiffnessMediumLow default.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun e(spec: FiniteAnimationSpec<*>?, initialAlpha: Float, mask: Int): EnterTransition = fadeIn(
        animationSpec = if (mask and 1 != 0 || spec == null) spring(stiffness = 1500f) else spec as FiniteAnimationSpec<Float>,
        initialAlpha = if (mask and 2 != 0) 0f else initialAlpha,
    )

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun f(spec: FiniteAnimationSpec<*>?, mask: Int): ExitTransition = fadeOut(
        animationSpec = if (mask and 1 != 0 || spec == null) spring(stiffness = 1500f) else spec as FiniteAnimationSpec<Float>,
    )

    @JvmStatic
    fun k(): ExitTransition = shrinkVertically()

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun l(spec: FiniteAnimationSpec<*>, initialOffsetX: Function1<*, *>): EnterTransition =
        slideInHorizontally(spec as FiniteAnimationSpec<IntOffset>, initialOffsetX as (Int) -> Int)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun o(initialOffsetY: Function1<*, *>): EnterTransition = slideInVertically(initialOffsetY = initialOffsetY as (Int) -> Int)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun p(spec: FiniteAnimationSpec<*>, targetOffsetX: Function1<*, *>): ExitTransition =
        slideOutHorizontally(spec as FiniteAnimationSpec<IntOffset>, targetOffsetX as (Int) -> Int)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun s(targetOffsetY: Function1<*, *>): ExitTransition = slideOutVertically(targetOffsetY = targetOffsetY as (Int) -> Int)
}

/** EnterTransition.plus */
fun EnterTransition.a(other: EnterTransition): EnterTransition = this + other

/** ExitTransition.plus */
fun ExitTransition.a(other: ExitTransition): ExitTransition = this + other
