package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.feature.gym.billing.CaseFunction

import java.util.HashMap

/**
 * Runs the drag gesture for the row keyed [itemKey]; start, end and cancel update the dragged
 * key and offset, and every drag tick goes to [DragReorderHandler].
 */
internal class ReorderDragGesture(
    private val itemKey: String,
    private val haptics: HapticHelper,
    private val draggingKey: androidx.compose.runtime.MutableState<Any?>,
    private val offset: androidx.compose.runtime.MutableFloatState,
    private val currentItems: androidx.compose.runtime.State<List<Any>>,
    private val key: (Any?) -> String,
    private val heights: HashMap<String, Int>,
    private val currentOnMove: androidx.compose.runtime.State<(Int, Int) -> Unit>,
) {
    suspend fun run(it: androidx.compose.ui.input.pointer.PointerInputScope) {
        // End and cancel both clear the dragged key and offset; only the trailing 0 or 1 tells the
        // two resetters apart. The handler gets the item and onMove holders, not their values.
        androidx.compose.foundation.gestures.w.e(
            it,
            CaseFunction(
                itemKey,
                haptics,
                draggingKey,
                offset,
                4,
            ),
            StateResetter(draggingKey, offset, 0),
            StateResetter(draggingKey, offset, 1),
            DragReorderHandler(haptics, offset, currentItems, key, itemKey, heights as HashMap<Any?, Int>, currentOnMove),
        )
    }
}
