package com.ralnodor.app.feature.gym

import androidx.compose.runtime.MutableState
import com.ralnodor.app.data.model.RxGender

/**
 * Runs when the Rx gender sheet has finished hiding: hands the picked [gender] to [onSelect] and
 * turns [shown], the flag that keeps the sheet in composition, off.
 */
internal class GymSelectionCallback(
    private val gender: RxGender,
    private val onSelect: (RxGender) -> Unit,
    private val shown: MutableState<*>,
    private val kind: Int,
) : (Throwable?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(cause: Throwable?) {
        onSelect(gender)
        (shown as MutableState<Any?>).value = false
    }
}
