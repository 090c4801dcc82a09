package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState
import app.AppHelpers
import app.lifting.BarOption
import com.ralnodor.app.feature.gym.shifts.Idle as ShiftIdle
import com.ralnodor.app.feature.tools.lifting.PlateSettings

import java.util.Locale

/**
 * Form actions chosen by [kind]: toggle a flag and clear two fields, reset the
 * shift form, or fill the bar weight field from the plate settings.
 */
class BarWeightLabel(
    val plateSettings: MutableState<Any?>,
    val inputText: MutableState<Any?>,
    val selection: MutableState<Any?>,
    val kind: Int,
) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST", "ComplexCondition", "ReturnCount")
    override fun invoke() {
        when (kind) {
            0 -> {
            // In kind 0, plateSettings must hold a Boolean.
            plateSettings.value = !(plateSettings.value as Boolean)
            inputText.value = ""
            selection.value = ""
        }
            1 -> {
            val shift = ShiftIdle
            plateSettings.value = ""
            inputText.value = ""
            selection.value = shift
        }
            else -> {
        val unit = (plateSettings.value as PlateSettings).unit
        val bars = BarOption.barOptionsFor(unit)
        val bw = (plateSettings.value as PlateSettings).get(unit).barWeight
        // Bar weights are compared with exact equality; on a match the field stays empty.
        if (bars.isNotEmpty() && bars.any { it.weight == bw }) {
            // a preset bar is set — keep the field empty.
            inputText.value = ""
            selection.value = true
            return
        }
        // Snaps to the nearest 0.25, for example 20.3 / 0.25 = 81.2, which rounds to 81 and gives
        // 20.25.
        val rounded = AppHelpers.roundHalfUp(bw / 0.25) * 0.25
        // Whole results print without decimals, so 45.0 shows as "45".
        inputText.value = if (rounded == AppHelpers.roundHalfUp(rounded)) {
            rounded.toLong().toString()
        } else {
            // Locale.US keeps a dot separator on every device; trimming turns "20.50" into "20.5".
            String.format(Locale.US, "%.2f", rounded).trimEnd('0')
        }
        selection.value = true
        }
        }
    }
}
