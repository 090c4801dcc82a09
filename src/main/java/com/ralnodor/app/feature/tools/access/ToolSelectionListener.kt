/*
 * Handles a tool pick. It posts 4 through ViewFlasher, sets the visible flag to true and stores
 * the picked tool in the selection state.
 */
package com.ralnodor.app.feature.tools.access

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.tools.ViewFlasher

internal class ToolSelectionListener(
    private val visible: MutableState<Boolean>,
    private val selectedTool: MutableState<LiftTool?>,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // The argument must be a LiftTool; anything else throws ClassCastException.
        val tool = p1 as LiftTool
        ViewFlasher.postToView(4)
        visible.value = true
        selectedTool.value = tool
        return Unit
    }
}
