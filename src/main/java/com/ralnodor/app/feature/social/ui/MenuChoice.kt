/*
 * Describes one menu entry: its label, optional icon, destructive flag and callback.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.ui.graphics.vector.ImageVector

data class MenuChoice(
    val label: String,
    val icon: ImageVector? = null,
    val destructive: Boolean = false,
    val onChoose: () -> Unit,
)
