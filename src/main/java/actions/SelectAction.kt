package actions

import androidx.compose.runtime.MutableState

/**
 * A row's select handler: a tap puts [value] into [state]. Kind 14 is the accounting format list
 * (CalendarComposableLambda), whose rows each hold one format.
 */
class SelectAction(
    val kind: Int,
    val value: Any?,
    val state: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        state.value = value
    }
}
