/*
 * A reusable click callback that, each time it is invoked, launches a coroutine in the given scope
 * to animate the list to a fixed index and then returns without waiting.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToIndexAction(
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val targetIndex: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch { listState.animateScrollToItem(targetIndex) }
    }
}
