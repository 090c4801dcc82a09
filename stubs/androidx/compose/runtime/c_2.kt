// Stands for an R8-merged holder of androidx.compose.runtime top-level functions (minified name c_2):
// U = updateChangedFlags, O = Updater.set, C = mutableStateOf, p = StateFlow.collectAsState,
// M = rememberUpdatedState, L = rememberCompositionContext, a/b = CompositionLocalProvider.
package androidx.compose.runtime

import kotlinx.coroutines.flow.StateFlow

object c_2 {
    /** updateChangedFlags: turns the caller's changed bits into the ones a restarted call passes on. */
    @JvmStatic
    fun U(flags: Int): Int = updateChangedFlags(flags)

    /** The same as [U], under its real name. */
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int {
        // Each parameter's three bits: a "same" (low bit) or "different" (high bit) mark becomes
        // "static" for the restarted call; the stability bit stays.
        val lowBits = flags and CHANGED_LOW_BITS
        val highBits = flags and CHANGED_HIGH_BITS
        return (flags and CHANGED_MASK.inv()) or (lowBits or (highBits shr 1)) or ((lowBits shl 1) and highBits)
    }

    private const val CHANGED_LOW_BITS = 0b001_001_001_001_001_001_001_001_001_001_0
    private const val CHANGED_HIGH_BITS = CHANGED_LOW_BITS shl 1
    private const val CHANGED_MASK = CHANGED_LOW_BITS or CHANGED_HIGH_BITS

    /** Updater.set: writes [value] into the current node when it is new or differs from the stored one. */
    @JvmStatic
    fun <T, V> O(composer: Composer, value: V, block: T.(V) -> Unit) {
        Updater<T>(composer).set(value, block)
    }

    /** mutableStateOf with the structural-equality policy. */
    @JvmStatic
    fun <T> C(value: T): MutableState<T> = mutableStateOf(value)

    /** StateFlow.collectAsState. */
    @JvmStatic
    fun <T> p(flow: StateFlow<T>, composer: Composer): State<T> =
        drawComposable<State<T>>(composer, 0) { flow.collectAsState() }

    /** rememberUpdatedState. */
    @JvmStatic
    fun <T> M(value: T, composer: Composer): State<T> =
        drawComposable<State<T>>(composer, 0) { rememberUpdatedState(value) }

    /** rememberCompositionContext. */
    @JvmStatic
    fun L(composer: Composer): CompositionContext =
        drawComposable<CompositionContext>(composer, 0) { rememberCompositionContext() }

    /** CompositionLocalProvider(value, content). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(value: ProvidedValue<*>, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int) {
        drawComposable(composer, changed) {
            CompositionLocalProvider(value, content as @Composable () -> Unit)
        }
    }

    /** CompositionLocalProvider(vararg values, content). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(values: Array<ProvidedValue<*>>, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int) {
        drawComposable(composer, changed) {
            CompositionLocalProvider(*values, content = content as @Composable () -> Unit)
        }
    }
}
