/*
 * MenuAction describes a menu entry: a title, an optional icon, a destructive flag (false by
 * default) and a click callback.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.ui.graphics.vector.ImageVector

data class MenuAction(
    val title: String,
    val icon: ImageVector? = null,
    val destructive: Boolean = false,
    val onClick: () -> Unit
)
