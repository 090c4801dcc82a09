package com.ralnodor.app.feature.program.plans

import androidx.compose.runtime.MutableState
import java.time.LocalDate

/**
 * The start sheet's add button: hands the chosen start day to [onAdd] and closes the sheet; with
 * no day chosen it does nothing.
 */
class AddPlanAction(
    private val selected: MutableState<Any?>,
    private val onAdd: Function1<*, *>,
    private val onClose: Function0<*>,
) : () -> Unit {
    override fun invoke() {
        val day = selected.value as LocalDate? ?: return
        @Suppress("UNCHECKED_CAST")
        (onAdd as (LocalDate) -> Any?).invoke(day)
        onClose()
    }
}
