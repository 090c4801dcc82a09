// Stands for LazyListScope.item as decompiled code calls it, with the item content already wrapped as
// a ComposableLambda (the form compiled code holds a composable lambda in).
@file:JvmName("MinifiedLazyItemCallsKt")
package androidx.compose.foundation.lazy

import androidx.compose.runtime.composableAs
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda

@Suppress("UNCHECKED_CAST")
fun LazyListScope.item(key: Any? = null, contentType: Any? = null, content: ComposableLambda) =
    item(key, contentType, composableAs(content))
