package com.ralnodor.app.feature.tools.access

/**
 * The notice that tools access was lost with the gym membership; shown until dismissed or access
 * returns.
 */
internal object LostNotice : ToolsAccessMarker
