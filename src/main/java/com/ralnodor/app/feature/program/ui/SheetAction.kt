package com.ralnodor.app.feature.program.ui

/** One row in an action sheet. */
data class SheetAction(val title: String, val destructive: Boolean = false, val onClick: () -> Unit)
