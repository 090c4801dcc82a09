// Stand-in helper for decompiled code: draws a real @Composable with a composer handed in by hand.
@file:JvmName("ComposeBridgeKt")
package androidx.compose.runtime

/** Invokes [block] with the given [composer] and changed bits, as compiled Compose code does. */
@Suppress("UNCHECKED_CAST")
fun drawComposable(composer: Composer, changed: Int, block: @Composable () -> Unit) {
    (block as Function2<Composer, Int, Unit>).invoke(composer, changed)
}
