/*
 * Marks tools access as given free through a gym, and carries that gym's name.
 */
package com.ralnodor.app.feature.tools.access

internal data class FreeWithGym(val gymName: String) : ToolsAccessMarker
