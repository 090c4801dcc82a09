package com.ralnodor.app.feature.gym.schedule

import androidx.compose.runtime.MutableState

/**
 * A metric tab of the team board picked: its key goes to [tabState] and a custom metric picked
 * before ([pendingTabState]) is dropped. [kind] is the lambda's slot.
 */
@Suppress("UNCHECKED_CAST")
class TabSelectAction(tabState: MutableState<*>, pendingTabState: MutableState<*>, private val kind: Int) : (Any?) -> Unit {
    private val tab = tabState as MutableState<Any?>
    private val pending = pendingTabState as MutableState<Any?>

    override fun invoke(key: Any?) {
        pending.value = null
        tab.value = key
    }
}
