package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.MutableState

/**
 * Small callbacks of the PR screens, chosen by [kind]. As a one-argument callback (the rep-count
 * picker) it ticks the haptic [first] and stores the picked count in the state [second]; as a
 * no-argument callback (a sheet's confirm button) it runs [first], then closes with [second].
 */
@Suppress("UNCHECKED_CAST")
class PrsActionLambda(val kind: Int, val first: Any?, val second: Any?) : () -> Unit, (Any?) -> Unit {
    constructor(haptics: HapticHelper, state: MutableState<Int>, kind: Int) : this(kind, haptics, state)

    override fun invoke() {
        (first as () -> Any?).invoke()
        (second as () -> Any?).invoke()
    }

    override fun invoke(p1: Any?) {
        (first as HapticHelper).tap()
        (second as MutableState<Int>).value = p1 as Int
    }
}
