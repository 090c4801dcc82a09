// Stand-in helper for decompiled code: draws a real @Composable with a composer handed in by hand.
@file:JvmName("ComposeBridgeKt")
package androidx.compose.runtime

/**
 * Invokes [block] with the given [composer] and changed bits, as compiled Compose code does, and hands
 * back what the block gives (Unit for content; a value for remember-style library calls).
 */
@Suppress("UNCHECKED_CAST")
fun <T> drawComposable(composer: Composer, changed: Int, block: @Composable () -> T): T =
    (block as Function2<Composer, Int, T>).invoke(composer, changed)
