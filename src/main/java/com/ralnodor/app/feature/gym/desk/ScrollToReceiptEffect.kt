package com.ralnodor.app.feature.gym.desk

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

/** Scrolls the desk up to the fresh receipt whenever a sale finishes. */
internal class ScrollToReceiptEffect(
    private val listState: LazyListState,
    private val done: MutableState<Sale?>,
    private val shownReceipt: MutableState<String?>,
) {
    /**
     * Skips a sale without an id, and a receipt already scrolled to, so recomposition never
     * re-scrolls.
     */
    suspend fun run() {
        val finished = done.value ?: return
        val id = finished.id ?: return
        if (shownReceipt.value == id) return
        shownReceipt.value = id
        listState.scrollToItem(0)
    }
}
