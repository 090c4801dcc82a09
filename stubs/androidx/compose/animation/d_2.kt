// Stands for androidx.compose.animation's AnimatedVisibility and AnimatedContent functions (minified name
// d_2), called with the composer by hand: g = AnimatedVisibility, e = ColumnScope.AnimatedVisibility,
// b = AnimatedContent, l = togetherWith (enter with exit); the last argument is the defaults mask.
package androidx.compose.animation

import androidx.compose.runtime.composableAs
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Forwards each call to the library's AnimatedVisibility, AnimatedContent or togetherWith, giving
 * a parameter its default when its defaults bit is set or its argument is null; changed is never
 * read.
 */
object d_2 {
    @JvmStatic
    fun l(enter: EnterTransition, exit: ExitTransition): ContentTransform = enter togetherWith exit

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun g(
        visible: Boolean, modifier: Modifier?, enter: EnterTransition?, exit: ExitTransition?, label: String?,
        content: Function3<*, *, *, *>, composer: Composer, changed: Int, defaults: Int,
    ) {
        fun d(bit: Int) = defaults and (1 shl bit) != 0
        drawComposable(composer, 0) {
            AnimatedVisibility(
                visible = visible,
                modifier = if (d(1) || modifier == null) Modifier else modifier,
                enter = if (d(2) || enter == null) fadeIn() + expandIn() else enter,
                exit = if (d(3) || exit == null) shrinkOut() + fadeOut() else exit,
                label = if (d(4) || label == null) "AnimatedVisibility" else label,
                content = composableAs(content),
            )
        }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun e(
        scope: ColumnScope, visible: Boolean, modifier: Modifier?, enter: EnterTransition?, exit: ExitTransition?,
        label: String?, content: Function3<*, *, *, *>, composer: Composer, changed: Int, defaults: Int,
    ) {
        fun d(bit: Int) = defaults and (1 shl bit) != 0
        drawComposable(composer, 0) {
            with(scope) {
                AnimatedVisibility(
                    visible = visible,
                    modifier = if (d(1) || modifier == null) Modifier else modifier,
                    enter = if (d(2) || enter == null) fadeIn() + expandVertically() else enter,
                    exit = if (d(3) || exit == null) fadeOut() + shrinkVertically() else exit,
                    label = if (d(4) || label == null) "AnimatedVisibility" else label,
                    content = composableAs(content),
                )
            }
        }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(
        targetState: Any?, modifier: Modifier?, transitionSpec: Function1<*, *>?, contentAlignment: Alignment?,
        label: String?, contentKey: Function1<*, *>?, content: Function4<*, *, *, *, *>, composer: Composer,
        changed: Int, defaults: Int,
    ) {
        fun d(bit: Int) = defaults and (1 shl bit) != 0
        drawComposable(composer, 0) {
            // A defaulted transitionSpec here fades and scales in and fades out on default specs,
            // unlike the library, whose default uses tween(220, delayMillis = 90) for both
            // entering parts and tween(90) for fadeOut.
            AnimatedContent(
                targetState = targetState,
                modifier = if (d(1) || modifier == null) Modifier else modifier,
                transitionSpec = if (d(2) || transitionSpec == null) {
                    { (fadeIn() + scaleIn(initialScale = 0.92f)) togetherWith fadeOut() }
                } else transitionSpec as AnimatedContentTransitionScope<Any?>.() -> ContentTransform,
                contentAlignment = if (d(3) || contentAlignment == null) Alignment.TopStart else contentAlignment,
                label = if (d(4) || label == null) "AnimatedContent" else label,
                contentKey = if (d(5) || contentKey == null) { it -> it } else contentKey as (Any?) -> Any?,
                content = composableAs(content),
            )
        }
    }
}
