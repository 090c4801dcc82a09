package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState

/** Writes the two values it is called with into [state]; [kind] selects how they are stored. */
class SocialStateUpdater(
    val state: MutableState<Any?>,
    val kind: Int,
) : (Any?, Any?) -> Unit {
    /** Kind 3 (the percent sheet's pick): the pair of values, which makes the sheet shown. */
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            else -> state.value = Pair(first, second)
        }
    }
}
