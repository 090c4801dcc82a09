package com.ralnodor.app.feature.tools.ui

import app.data2.AppHooks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.prs.ui.sessions.SessionCallbacks
import com.ralnodor.app.ui.components.AppComponents
import com.ralnodor.app.ui.components.TopBar
import com.ralnodor.app.ui.components.pressable
import theme.AppType
import theme.LocalAppColors

/**
 * The percent calculator drawn from [ui], its changes handed to [callbacks] in the slots of the
 * percent calculator's constructor: Done (onPrimary), dismiss keyboard (onSecondary), the typed
 * max (onFirst), the unit symbol (onSecond), the field's focus (onThird) and a tapped row's weight
 * (onFourth). The unit is picked between lb and kg unless the tool locks it. The rows run 40% to
 * 100% in steps of 5, with the programmed percent added when it is not one of them.
 */
@Composable
fun PercentCalculatorScreen(ui: PercentCalculatorUi, callbacks: SessionCallbacks) {
    val colors = LocalAppColors.current
    Column(Modifier.fillMaxSize().background(colors.background)) {
        TopBar(
            title = ui.exerciseName ?: "Percent Calculator",
            trailing = {
                Text(
                    "Done",
                    Modifier.pressable(onClick = if (ui.isFieldFocused) callbacks.onSecondary else callbacks.onPrimary).padding(horizontal = 12.dp),
                    color = colors.textSecondary,
                )
            },
        )
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                OutlinedTextField(
                    value = ui.value,
                    onValueChange = { callbacks.onFirst(it) },
                    modifier = Modifier
                        .weight(1f)
                        .testTag("percentMax")
                        .onFocusChanged { callbacks.onThird(it.isFocused) },
                    label = { Text("Max") },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                )
                if (ui.lockedUnit == null) {
                    AppComponents.segmentedPicker(
                        listOf("lb", "kg"),
                        ui.unit,
                        onSelect = { unit: String -> callbacks.onSecond(unit) },
                        modifier = Modifier.width(110.dp),
                    )
                } else {
                    Text(ui.unit, color = colors.textSecondary, style = AppType.caption)
                }
            }
            val max = ui.maxText.toDoubleOrNull()
            if (max == null || max <= 0.0) {
                Text("Type a max to see its percentages.", Modifier.padding(horizontal = 16.dp, vertical = 14.dp), color = colors.textTertiary, style = AppType.caption)
            } else {
                var percents: List<Double> = (0..12).map { it * 5 + 40.0 }
                val programmed = ui.programmedPercent
                if (programmed != null && programmed > 0.0 && !percents.contains(programmed)) {
                    percents = (percents + programmed).sorted()
                }
                for (percent in percents) {
                    AppHooks.percentRow(percent, max, ui, callbacks)
                }
            }
        }
    }
}
