package com.ralnodor.app.feature.gym

import androidx.compose.runtime.MutableState
import com.ralnodor.app.data.model.RxGender
import haptics.Haptics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Tap on an Rx gender option: gives feedback, marks the option selected and passes it on in [scope]. */
class RxGenderSelectAction(
    val option: RxGender,
    val scope: CoroutineScope,
    val gender: MutableState<RxGender>,
    val onSelect: (RxGender) -> Unit,
) : () -> Unit {
    override fun invoke() {
        com.ralnodor.app.feature.program.ui.Haptics.tick()
        // Set before launching, so the option shows as selected before onSelect runs.
        gender.value = option
        scope.launch { onSelect(option) }
    }
}
