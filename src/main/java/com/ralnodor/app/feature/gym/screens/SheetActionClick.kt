package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState

/** Click of a sheet's action button (Decline, Continue): hands the text typed so far to [onAction]. */
class SheetActionClick(val onAction: (String) -> Unit, val inputState: MutableState<String>, val kind: Int) : () -> Unit {
    override fun invoke() = onAction(inputState.value)
}
