// Stands for an R8-merged holder of androidx.compose.runtime effect functions (EffectsKt, minified name
// J_2): d/f/g = LaunchedEffect with one key, two keys and a key array, h = SideEffect,
// i = the scope rememberCoroutineScope builds for a composition.
@file:OptIn(InternalComposeApi::class)
package androidx.compose.runtime

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

object J_2 {
    /** LaunchedEffect(key1, block). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun d(composer: Composer, key1: Any?, block: Function2<*, *, *>) {
        val effect = block as suspend CoroutineScope.() -> Unit
        drawComposable(composer, 0) { LaunchedEffect(key1, effect) }
    }

    /** LaunchedEffect(key1, key2, block). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun f(key1: Any?, key2: Any?, block: Function2<*, *, *>, composer: Composer) {
        val effect = block as suspend CoroutineScope.() -> Unit
        drawComposable(composer, 0) { LaunchedEffect(key1, key2, effect) }
    }

    /** LaunchedEffect(vararg keys, block). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun g(keys: Array<out Any?>, block: Function2<*, *, *>, composer: Composer) {
        val effect = block as suspend CoroutineScope.() -> Unit
        drawComposable(composer, 0) { LaunchedEffect(*keys, block = effect) }
    }

    /** SideEffect(effect). */
    @JvmStatic
    fun h(effect: () -> Unit, composer: Composer) {
        drawComposable(composer, 0) { SideEffect(effect) }
    }

    /**
     * The coroutine scope of a composition: the composer's apply context with a child job, plus
     * [context]. A context that brings its own Job is refused, as rememberCoroutineScope does.
     */
    @JvmStatic
    fun i(context: CoroutineContext, composer: Composer): CoroutineScope =
        if (context[Job] != null) {
            CoroutineScope(
                Job().apply {
                    completeExceptionally(
                        IllegalArgumentException(
                            "CoroutineContext supplied to rememberCoroutineScope may not include a parent job",
                        ),
                    )
                },
            )
        } else {
            val applyContext = composer.applyCoroutineContext
            CoroutineScope(applyContext + Job(applyContext[Job]) + context)
        }
}
