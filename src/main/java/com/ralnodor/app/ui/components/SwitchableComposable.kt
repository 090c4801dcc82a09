/*
 * Provides an empty content slot and a shared modifier that installs a nested scroll connection
 * built around the current software keyboard controller.
 */
package com.ralnodor.app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalSoftwareKeyboardController

/**
 * Empty content slot; renders nothing.
 */
internal val EmptyContent: @Composable ColumnScope.() -> Unit = {}

/**
 * Attaches a [FlingDismissConnection] bound to the current software keyboard controller.
 */
internal val NestedScrollModifier: Modifier = Modifier.composed {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on the controller, so a new connection is built only when the controller instance
    // changes.
    val connection = remember(keyboardController) { FlingDismissConnection(keyboardController) }
    nestedScroll(connection.asNestedScrollConnection())
}
