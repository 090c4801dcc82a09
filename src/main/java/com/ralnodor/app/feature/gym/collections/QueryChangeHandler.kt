/*
 * Handles a new query string: it stores the value in queryState, then clears resetState to an
 * empty string.
 */
package com.ralnodor.app.feature.gym.collections

import androidx.compose.runtime.MutableState

class QueryChangeHandler(
    val queryState: MutableState<String>,
    val resetState: MutableState<String>,
) : Function1<String, Unit> {

    override fun invoke(value: String) {
        queryState.value = value
        resetState.value = ""
    }
}
