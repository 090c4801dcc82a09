package com.ralnodor.app.feature.tools.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.lifting.BarOption
import app.lifting.BarSpec
import app.lifting.BarState
import app.lifting.BarbellLoads
import app.lifting.PlateCalculator2
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.feature.gym.desk.BarWeightLabel
import com.ralnodor.app.feature.tools.lifting.PlateCalculatorStore
import com.ralnodor.app.ui.components.AppComponents
import com.ralnodor.app.ui.components.AppDialog
import com.ralnodor.app.ui.components.TopBar
import icons.AppIcons
import com.ralnodor.app.ui.components.pressable
import theme.AppSpacing
import theme.AppType
import theme.LocalAppColors
import theme.withWeight

/**
 * The plate calculator: a target weight becomes the plates for each side of the bar, from the bar
 * and plates set in the plate settings, for [unit] (the settings' unit when null). [weight] seeds
 * the target; [exerciseName] titles the screen. A target below the empty bar, or one the plates
 * can't make exactly, says so under the result. [onDone], when given, adds a Done button; else
 * "Plates in your gym" opens the plate settings. The bar is picked under the field (its unit's
 * bars, or a custom weight); a changed bar or plate set re-plans the typed weight.
 */
@Composable
fun PlateCalculator(
    weight: Double?,
    unit: LoadUnit?,
    exerciseName: String?,
    onClose: () -> Unit,
    onDone: (() -> Unit)? = null,
) {
    val colors = LocalAppColors.current
    val stored = PlateCalculatorStore.settings.collectAsStateWithLifecycle().value
    val settings = if (unit == null || unit == stored.unit) stored else stored.withUnit(unit)
    val bar = remember {
        mutableStateOf(if (weight != null) BarbellLoads.withTarget(BarState(), weight, settings) else BarState())
    }
    val state = bar.value
    val symbol = settings.unit.symbol
    val showSettings = remember { mutableStateOf(false) }
    val settingsState = rememberUpdatedState(settings)
    val lastSettings = remember { mutableStateOf(settings) }
    LaunchedEffect(settings) { syncLastSettings(settingsState, lastSettings, bar) }
    val bars = BarOption.barOptionsFor(settings.unit)
    // The custom entry's field and dialog, as BarWeightLabel fills and opens them.
    val customText = remember { mutableStateOf<Any?>("") }
    val customShown = remember { mutableStateOf<Any?>(false) }
    val setBar = { weight: Double -> PlateCalculatorStore.updateSettings { it.update(settings.unit) { setup -> setup.copy(barWeight = weight) } } }
    if (customShown.value == true) {
        AppDialog({ customShown.value = false }) {
            barTypeHintContent(colors, customText.value as String, { customText.value = it }, symbol, 6, onDone = {
                (customText.value as String).toDoubleOrNull()?.let(setBar)
                customShown.value = false
            })
        }
    }
    if (showSettings.value) {
        PlateSettingsScreen(settings.unit, onDone = { showSettings.value = false })
        return
    }
    Column(Modifier.fillMaxSize().background(colors.background)) {
        TopBar(
            title = exerciseName ?: "Plate Calculator",
            trailing = {
                // Without a Done, the plates in your gym (the plate settings) open from here.
                if (onDone == null) AppComponents.iconButton(AppIcons.settings(), "Plates in your gym", { showSettings.value = true })
                Text(
                    if (onDone != null) "Done" else "Close",
                    Modifier.pressable(onClick = onDone ?: onClose).padding(horizontal = 12.dp),
                    color = colors.textSecondary,
                )
            },
        )
        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = AppSpacing.gutter),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            OutlinedTextField(
                value = state.text,
                onValueChange = { typed ->
                    val text = BarbellLoads.normalizeDecimal(typed)
                    val target = text.toDoubleOrNull()
                    bar.value = if (target == null) {
                        BarState(text = text)
                    } else {
                        BarbellLoads.withPlatesFor(state, target, settings).copy(text = text)
                    }
                },
                modifier = Modifier.fillMaxWidth().testTag("plateTarget"),
                label = { Text("Weight ($symbol)") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            )
            // Indices past the unit's bars are the custom entry.
            val barIndex = bars.indexOfFirst { it.weight == settings.get(settings.unit).barWeight }
            AppComponents.SegmentedControl(
                (0..bars.size).toList(),
                if (barIndex < 0) bars.size else barIndex,
                onSelect = { index -> if (index < bars.size) setBar(bars[index].weight) else BarWeightLabel(mutableStateOf<Any?>(settings), customText, customShown, 2)() },
                labelOf = { index -> bars.getOrNull(index)?.let { "${it.name} ${PlateCalculator2.formatWeight(it.weight)}" } ?: "Custom" },
            )
            PlateStackView(state.plates, BarSpec.men, 0.0, settings.plateFinish, PlateCalculatorStore.plateStyle.collectAsStateWithLifecycle().value)
            val perSide = state.plates.groupBy { it.plate.weight }
            Text("EACH SIDE", color = colors.textTertiary, style = AppType.overline.withWeight(FontWeight.Black))
            if (perSide.isEmpty()) {
                Text("Empty bar", color = colors.textSecondary, style = AppType.body)
            }
            for ((plateWeight, placed) in perSide) {
                Text(
                    "${PlateCalculator2.formatWeight(plateWeight)} $symbol \u00d7 ${placed.size}",
                    color = colors.textPrimary,
                    style = AppType.body,
                )
            }
            val total = BarbellLoads.totalLoad(state, settings)
            Text(
                "Total ${PlateCalculator2.formatWeight(total)} $symbol",
                color = colors.textPrimary,
                style = AppType.body.withWeight(FontWeight.Bold),
            )
            val target = state.target
            val empty = BarbellLoads.emptyBarLoad(settings)
            if (target != null && target < empty) {
                Text(
                    "Lighter than the empty bar, which is ${PlateCalculator2.formatWeight(empty)} $symbol.",
                    color = colors.textSecondary,
                    style = AppType.caption,
                )
            } else if (target != null && total != target) {
                Text(
                    "Your plates can't make ${PlateCalculator2.formatWeight(target)} $symbol exactly; this is the closest.",
                    color = colors.textSecondary,
                    style = AppType.caption,
                )
            }
        }
    }
}
