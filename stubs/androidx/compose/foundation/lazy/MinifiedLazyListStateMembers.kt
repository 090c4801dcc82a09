// The members decompiled code calls on androidx.compose.foundation.lazy.LazyListState (q_2 in Types.kt)
// under their minified names: f(index) = animateScrollToItem(index).
@file:JvmName("MinifiedLazyListStateKt")
package androidx.compose.foundation.lazy

/** animateScrollToItem(index) */
suspend fun LazyListState.f(index: Int) = animateScrollToItem(index)
