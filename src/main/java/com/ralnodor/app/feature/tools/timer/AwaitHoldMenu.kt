/*
 * Opens the hold menu by setting showMenu to true whenever detectHoldAnywhere reports a long
 * press.
 */
package com.ralnodor.app.feature.tools.timer

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.awaitHoldMenu(showMenu: MutableState<Boolean>) {
    detectHoldAnywhere(onHold = { showMenu.value = true })
}
