// The members decompiled code calls on androidx.compose.foundation.lazy.LazyListState
// under their minified names: f(index) = animateScrollToItem(index).
@file:JvmName("MinifiedLazyListStateKt")
package androidx.compose.foundation.lazy

/** animateScrollToItem(index) */
suspend fun LazyListState.f(index: Int) = animateScrollToItem(index)
