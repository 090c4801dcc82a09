// Stands for the @Composable rememberComposableLambda(key, tracked, block) as decompiled code calls it,
// with the composer by hand (the same as f_2.c, with the tracked flag given).
@file:JvmName("MinifiedRememberComposableLambdaKt")
package androidx.compose.runtime.internal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable

fun rememberComposableLambda(key: Int, tracked: Boolean, block: Any, composer: Composer): ComposableLambda =
    drawComposable<ComposableLambda>(composer, 0) { rememberComposableLambda(key, tracked, block) }
