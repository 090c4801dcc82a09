/*
 * Calls a ToolSelectionListener built on two Compose states with Timer and checks that it sets
 * visible to true and the selection to Timer. It then pins the raw names of LiftTool's entries in
 * declaration order.
 */
package com.ralnodor.app.feature.tools.access

import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ToolSelectionListenerTest {
    @Test
    fun pickingAToolShowsItsSheetForThatTool() {
        val visible = mutableStateOf(false)
        val selected = mutableStateOf<LiftTool?>(null)
        ToolSelectionListener(visible, selected)(LiftTool.Timer)
        assertTrue(visible.value)
        assertEquals(LiftTool.Timer, selected.value)
        assertEquals(listOf("percent", "plates", "timer"), LiftTool.entries.map { it.raw })
    }
}
