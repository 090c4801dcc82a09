package com.ralnodor.app.feature.program.ui

/** One entry of an action menu; a danger entry is a destructive choice. */
data class MenuAction(val label: String, val isDanger: Boolean, val onClick: () -> Unit)
