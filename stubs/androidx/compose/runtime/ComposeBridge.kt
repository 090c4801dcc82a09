// Stand-in helper for decompiled code: draws a real @Composable with a composer handed in by hand.
@file:JvmName("ComposeBridgeKt")
package androidx.compose.runtime

/**
 * Invokes [block] with the given [composer], and hands back what the block gives (Unit for content; a
 * value for remember-style library calls). Of the caller's changed bits only the force bit is the
 * block's: the others tell of the caller's own parameters, and the block read them as "unchanged" and
 * skipped, drawing the values it first caught.
 */
@Suppress("UNCHECKED_CAST")
fun <T> drawComposable(composer: Composer, changed: Int, block: @Composable () -> T): T =
    (block as Function2<Composer, Int, T>).invoke(composer, changed and 1)

/**
 * Hands [lambda] on as the composable function type the call site expects. A compiled composable
 * lambda (ComposableLambda) implements every FunctionN at once, and Kotlin's `as` to a function type
 * checks only the lowest arity the object implements (2), so `as` to a composable with a receiver or
 * parameters throws; this unchecked form leaves the check to the JVM's own cast.
 */
@Suppress("UNCHECKED_CAST")
fun <T> composableAs(lambda: Any?): T = lambda as T
