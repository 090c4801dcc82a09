package com.ralnodor.app.feature.tools.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.lifting.BarSpec
import app.lifting.BarbellLoads
import app.lifting.Plate
import app.lifting.PlateCalculator2
import app.lifting.PlateLook
import com.ralnodor.app.feature.tools.lifting.AddResult
import com.ralnodor.app.ui.components.TopBar
import com.ralnodor.app.ui.components.pressable
import theme.AppSpacing
import theme.AppType
import theme.LocalAppColors
import theme.withWeight
import kotlin.math.max

/**
 * The plate calculator drawn from [ui] with every change handed to [callbacks]: the total field,
 * the loaded bar (a tapped plate comes off), the plates on each side, the total with the
 * too-light and inexact notes, and the rack of the plates turned on in the settings (a tapped
 * slot adds a pair, with its press effect when [animate] is set).
 */
@Composable
fun PlateCalculatorPanel(animate: Boolean, ui: PlateCalculatorUi, callbacks: PlateCalculatorCallbacks) {
    val colors = LocalAppColors.current
    Column(Modifier.fillMaxSize().background(colors.background)) {
        PlateTopBar(ui, callbacks)
        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            val padded = Modifier.padding(horizontal = AppSpacing.gutter)
            PlateHeaderSection(ui, callbacks, padded)
            PlateSummarySection(ui, callbacks)
            PlatePlateSection(ui, callbacks, padded)
            PlateFooterSection(ui, callbacks, padded, animate)
        }
    }
}

/** The plate calculator's top bar: the exercise's name (else "Plate Calculator"), back, and Done or Plates. */
@Composable
fun PlateTopBar(ui: PlateCalculatorUi, callbacks: PlateCalculatorCallbacks) {
    val colors = LocalAppColors.current
    TopBar(
        title = ui.exerciseName ?: "Plate Calculator",
        onBack = callbacks.onClose,
        trailing = {
            // Focus wins over the Done button, which wins over the plate settings.
            when {
                ui.isFieldFocused -> Text("Done", Modifier.pressable(onClick = callbacks.onDismissKeyboard).padding(horizontal = 12.dp), color = colors.textPrimary)
                ui.showsDoneButton -> Text("Done", Modifier.pressable(onClick = callbacks.onDone).padding(horizontal = 12.dp), color = colors.textSecondary)
                else -> Text("Plates", Modifier.pressable(onClick = callbacks.onSettings).padding(horizontal = 12.dp), color = colors.textSecondary)
            }
        },
    )
}

/** The weight field: the target total typed in the unit of the settings. */
@Composable
fun PlateHeaderSection(ui: PlateCalculatorUi, callbacks: PlateCalculatorCallbacks, modifier: Modifier) {
    OutlinedTextField(
        value = TextFieldValue(ui.bar.text, TextRange(ui.bar.text.length)),
        onValueChange = callbacks.onTextChange,
        modifier = modifier
            .fillMaxWidth()
            .testTag("plateTarget")
            .onFocusChanged { callbacks.onFieldFocus(it.isFocused) },
        label = { Text("Weight (${ui.settings.unit.symbol})") },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
    )
}

/** The loaded bar across the full width; a tapped plate comes off. */
@Composable
fun PlateSummarySection(ui: PlateCalculatorUi, callbacks: PlateCalculatorCallbacks) {
    PlateStackView(
        ui.bar.plates,
        BarSpec.men,
        0.0,
        ui.settings.plateFinish,
        ui.style,
        onTapPlate = { index -> ui.bar.plates.getOrNull(index)?.let { callbacks.onRemove(it.plate) } },
    )
}

/** The plates on each side, the total with the too-light and inexact notes, and the strip action. */
@Composable
fun PlatePlateSection(ui: PlateCalculatorUi, callbacks: PlateCalculatorCallbacks, modifier: Modifier) {
    val colors = LocalAppColors.current
    val settings = ui.settings
    val symbol = settings.unit.symbol
    Column(modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        val perSide = ui.bar.plates.groupBy { it.plate.weight }
        Text("EACH SIDE", color = colors.textTertiary, style = AppType.overline.withWeight(FontWeight.Black))
        if (perSide.isEmpty()) {
            Text("Empty bar", color = colors.textSecondary, style = AppType.body)
        }
        for ((plateWeight, placed) in perSide) {
            Text("${PlateCalculator2.formatWeight(plateWeight)} $symbol \u00d7 ${placed.size}", color = colors.textPrimary, style = AppType.body)
        }
        val total = BarbellLoads.totalLoad(ui.bar, settings)
        Text("Total ${PlateCalculator2.formatWeight(total)} $symbol", color = colors.textPrimary, style = AppType.body.withWeight(FontWeight.Bold))
        val target = ui.bar.target
        val empty = BarbellLoads.emptyBarLoad(settings)
        if (target != null && target < empty) {
            Text("Lighter than the empty bar, which is ${PlateCalculator2.formatWeight(empty)} $symbol.", color = colors.textSecondary, style = AppType.caption)
        } else if (target != null && total != target) {
            Text("Your plates can't make ${PlateCalculator2.formatWeight(target)} $symbol exactly; this is the closest.", color = colors.textSecondary, style = AppType.caption)
        }
        if (ui.bar.plates.isNotEmpty()) {
            Text("Strip the bar", Modifier.pressable(onClick = callbacks.onStrip), color = colors.accent, style = AppType.body)
        }
    }
}

/** The rack of the plates turned on in the settings. */
@Composable
fun PlateFooterSection(ui: PlateCalculatorUi, callbacks: PlateCalculatorCallbacks, modifier: Modifier, animate: Boolean = true) {
    Column(modifier) {
        PlateRackRows(listOf(ui.settings.availablePlates(ui.settings.unit)), ui, callbacks, animate)
    }
}

/**
 * The rack: each of [rows] (lists of plates) as a row of slots, each slot showing the plate's
 * weight and how many pairs of it are on the bar. Tapping a slot adds a pair; the slot says when
 * its pair limit is used up.
 */
@Composable
fun PlateRackRows(rows: List<*>, ui: PlateCalculatorUi, callbacks: PlateCalculatorCallbacks, animate: Boolean = true) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        for (row in rows) {
            PlateRackRow(row as List<*>, null, ui, callbacks, animate)
        }
    }
}

/**
 * One row of rack slots for the plates of [row]. With [plateScale], each slot is at least as wide
 * as its plate drawn at that scale, and never under 44 dp.
 */
@Composable
fun PlateRackRow(row: List<*>, plateScale: Float?, ui: PlateCalculatorUi, callbacks: PlateCalculatorCallbacks, animate: Boolean = true) {
    val colors = LocalAppColors.current
    val scope = rememberCoroutineScope()
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for (plate in row.filterIsInstance<Plate>()) {
            val count = ui.bar.plates.count { it.plate == plate }
            val noneLeft = BarbellLoads.checkAdd(ui.bar, plate, ui.settings) == AddResult.NoneLeft
            val press = remember(plate) { Animatable(1f) }
            val label = PlateCalculator2.formatWeight(plate.weight)
            val slotWidth = plateScale?.let { max(PlateLook.createLook(plate, ui.settings.plateFinish, ui.style).diameterRatio() * it, 44f) }
            Text(
                if (count > 0) "$label \u00d7$count" else label,
                Modifier
                    .then(if (slotWidth != null) Modifier.widthIn(min = slotWidth.dp) else Modifier)
                    .scale(press.value)
                    .background(colors.panel)
                    .pressable(onClick = RackSlotTapAction(animate, scope, callbacks, plate, press))
                    .semantics(properties = RackSlotSemantics(plate, count, noneLeft, callbacks))
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                color = if (noneLeft) colors.textTertiary else colors.textPrimary,
                style = AppType.body.withWeight(FontWeight.Bold),
            )
        }
    }
}
