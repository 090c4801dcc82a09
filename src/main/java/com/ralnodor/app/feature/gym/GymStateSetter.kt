/*
 * Writes its argument into the held state, cast to PickerTab for kind 0 and to String otherwise.
 */
package com.ralnodor.app.feature.gym

import androidx.compose.runtime.MutableState

class GymStateSetter(val state: MutableState<Any?>, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?): Unit = when (kind) { 0 -> { state.value = p1 as PickerTab; }; else -> { state.value = p1 as String; } }
}
