package com.ralnodor.app.feature.tools.access

import com.ralnodor.app.feature.gym.screens.ScreenCallbacks

/** Click of a tool tab on the tools access stage: picks [tool] through the screen's callbacks. */
internal class ToolsAccessActions(
    private val kind: Int,
    private val screen: ScreenCallbacks,
    private val tool: LiftTool,
) : () -> Unit {
    override fun invoke() {
        screen.onSelectFirst(tool)
    }
}
