// Stands for ComposeView.setContent as decompiled code calls it, with the content already wrapped as a
// ComposableLambda (the form compiled code holds a composable lambda in).
@file:JvmName("MinifiedComposeViewContentKt")
package androidx.compose.ui.platform

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda

@Suppress("UNCHECKED_CAST")
fun ComposeView.setContent(content: ComposableLambda) = setContent(content as @Composable () -> Unit)
