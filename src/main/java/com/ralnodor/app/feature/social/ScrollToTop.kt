/*
 * Jumps the list to item zero at once, without animating.
 */
package com.ralnodor.app.feature.social

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToTop(listState: LazyListState) = listState.scrollToItem(0)
