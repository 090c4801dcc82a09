package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState

/**
 * The "Pay two ways" chip: turns paying in two parts on or off in [split]. The rest-owing flag
 * ([owing]) and the second way to pay ([method2]) are kept as they were set, so turning the chip
 * back on shows the earlier choice. [kind] 0 is the desk's chip row.
 */
class SplitToggleAction(
    private val split: MutableState<Any?>,
    val owing: MutableState<Any?>,
    val method2: MutableState<Any?>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        split.value = !(split.value as Boolean)
    }
}
