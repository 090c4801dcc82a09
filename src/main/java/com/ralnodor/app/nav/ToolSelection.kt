package com.ralnodor.app.nav

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object ToolSelection {
    private val _currentTool = MutableStateFlow<NavDestination?>(null)
    val currentToolFlow: StateFlow<NavDestination?> = _currentTool.asStateFlow()

    /** The selected tool as the flow itself, for callers that clear it only while it is still current. */
    val currentTool: MutableStateFlow<NavDestination?> get() = _currentTool

    /**
     * An equal tool does not re-emit, because StateFlow drops values equal to the current one.
     */
    fun setTool(tool: NavDestination) {
        _currentTool.value = tool
    }
}
