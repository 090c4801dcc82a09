package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState

/**
 * A block menu item's tap: runs [handler], then closes the menu held in [menuExpanded]. Callers
 * build [kind] 4 to 7 (add exercises, add superset, rename, remove); all do the same.
 */
class DeskDismissAction(val handler: Function0<*>, val menuExpanded: MutableState<*>, val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        handler()
        (menuExpanded as MutableState<Any?>).value = false
    }
}
