package com.ralnodor.app.feature.settings

/** One tappable option in a Settings sheet; [destructive] marks a destructive choice. */
internal data class SheetChoice(val title: String, val destructive: Boolean, val onClick: () -> Unit)
