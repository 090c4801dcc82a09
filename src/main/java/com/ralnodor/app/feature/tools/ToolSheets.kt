package com.ralnodor.app.feature.tools

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.lifting.BarbellLoads
import app.lifting.PlateCalculator2
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.data.model.parseLoadUnit
import com.ralnodor.app.feature.tools.lifting.PlateCalculatorStore
import com.ralnodor.app.feature.tools.ui.PlateCalculator
import com.ralnodor.app.nav.PercentTool
import com.ralnodor.app.ui.components.TopBar
import com.ralnodor.app.ui.components.pressable
import math.roundHalfUp
import theme.AppSpacing
import theme.AppType
import theme.LocalAppColors
import theme.withWeight

/** The percentages the percent calculator lists, 40 to 100 in steps of 5. */
private val percentRows = (40..100 step 5).toList()

/**
 * The percent calculator as a sheet: a max (seeded from [tool]) becomes a weight for each
 * percentage, rounded to what plates make (5 lb or 2.5 kg steps). Tapping a row opens the plate
 * calculator for that weight; closing it comes back to the list. With [onPick] (the route form),
 * the tapped weight and unit symbol go to it instead.
 */
@Composable
fun PercentSheet(tool: PercentTool, onClose: () -> Unit, onPick: ((Double, String) -> Unit)? = null) {
    val colors = LocalAppColors.current
    val unit = tool.unit?.let { parseLoadUnit(it) } ?: PlateCalculatorStore.settings.value.unit
    val maxText = remember { mutableStateOf(tool.max?.let { PlateCalculator2.formatWeight(it) } ?: "") }
    val selected = remember { mutableStateOf<Double?>(null) }
    val picked = selected.value
    if (picked != null) {
        PlateCalculator(picked, unit, tool.exerciseName, onClose = { selected.value = null }, showsSetup = false)
        return
    }
    Column(Modifier.fillMaxSize().background(colors.background)) {
        TopBar(
            title = tool.exerciseName ?: "Percent Calculator",
            trailing = {
                Text("Close", Modifier.pressable(onClick = onClose).padding(horizontal = 12.dp), color = colors.textSecondary)
            },
        )
        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = AppSpacing.gutter),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            OutlinedTextField(
                value = maxText.value,
                onValueChange = { maxText.value = BarbellLoads.normalizeDecimal(it) },
                modifier = Modifier.fillMaxWidth().testTag("percentMax"),
                label = { Text("Max (${unit.symbol})") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            )
            val max = maxText.value.toDoubleOrNull()
            if (max != null && max > 0) {
                for (percent in percentRows) {
                    val weight = percentWeight(max, percent, unit)
                    val text = PlateCalculator2.formatWeight(weight)
                    val highlighted = tool.programmedPercent?.let { roundHalfUp(it) == percent.toDouble() } == true
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .pressable(onClick = { if (onPick != null) onPick(weight, unit.symbol) else selected.value = weight })
                            .padding(vertical = 10.dp)
                            .semantics { contentDescription = "$percent percent is $text" },
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        Text("$percent%", color = if (highlighted) colors.accent else colors.textSecondary, style = AppType.body)
                        Text(
                            "$text ${unit.symbol}",
                            color = colors.textPrimary,
                            style = AppType.body.withWeight(FontWeight.Bold),
                        )
                    }
                }
            }
        }
    }
}

/** [percent] of [max], rounded to the plate step of [unit] (5 lb, else 2.5) and then to a quarter. */
fun percentWeight(max: Double, percent: Int, unit: LoadUnit): Double {
    val step = if (unit == LoadUnit.Lb) 5.0 else 2.5
    return roundHalfUp(roundHalfUp(max * percent / 100.0 / step) * step / 0.25) * 0.25
}

/**
 * The percent calculator route's screen, called with the composer by hand: (exercise name, unit
 * symbol, programmed percent, max, onClose, onPick(weight, unit symbol), composer, changed).
 */
@JvmName("percentCalculatorScreen")
fun PercentCalculatorScreen(
    exerciseName: String?,
    unit: String,
    programmedPercent: Double?,
    max: Double?,
    onClose: Function0<*>,
    onPick: Function2<Any?, Any?, *>,
    composer: Composer,
    changed: Int,
) = drawComposable(composer, changed) {
    PercentSheet(PercentTool(unit, max, exerciseName, programmedPercent), { onClose.invoke() }, { weight, symbol -> onPick.invoke(weight, symbol) })
}

/** A tapped percent row's (weight, unit symbol) opens the plates for it: the PercentPlates route of [calculator]. */
fun percentPlatesAction(navController: androidx.navigation.NavHostController, calculator: com.ralnodor.app.nav.PercentCalculator): (Double, String) -> Unit =
    { weight, unit -> navController.navigate(PercentPlates(weight, unit, calculator.exerciseName)) }
