package com.ralnodor.app.feature.tools.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.lifting.BarOption
import app.lifting.BarSpec
import app.lifting.BarbellLoads
import app.lifting.Placed
import app.lifting.Plate
import app.lifting.PlateCalculator2
import app.lifting.PlateLook
import app.callbacks.DispatchFunction
import com.ralnodor.app.ComposeLambda
import com.ralnodor.app.ComposeLambdaHolder
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.data.model.FormCallback
import com.ralnodor.app.feature.gym.measurements.DispatchAction
import com.ralnodor.app.feature.social.ui.GymSummaryActionLambda
import com.ralnodor.app.feature.tools.lifting.AddResult
import com.ralnodor.app.ui.components.AppComponents
import com.ralnodor.app.ui.components.TopBar
import com.ralnodor.app.ui.components.pressable
import kotlinx.coroutines.launch
import theme.AppSpacing
import theme.AppType
import theme.LocalAppColors
import theme.withWeight
import kotlin.math.PI
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * The plate calculator drawn from [ui] with every change handed to [callbacks]: its top bar, then
 * [PlatesScreenContent]'s body (the total field, the loaded bar, the plates on each side with the
 * total, and the rack). The body takes no [animate]: its rack slots press as the footer draws them.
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
            PlatesScreenContent(ui, callbacks, 1).invoke(this, currentComposer, 0)
        }
    }
}

/** The plate calculator's top bar: the exercise's name (else "Plate Calculator"), back, and [PlatesScreenContent]'s action. */
@Composable
fun PlateTopBar(ui: PlateCalculatorUi, callbacks: PlateCalculatorCallbacks) {
    TopBar(
        title = ui.exerciseName ?: "Plate Calculator",
        onBack = callbacks.onClose,
        trailing = { Row { PlatesScreenContent(ui, callbacks, 0).invoke(this, currentComposer, 0) } },
    )
}

/**
 * The total field, typed in the settings' unit (a tap while it has focus goes to
 * onFieldTapWhileFocused), with the nudges to the next load the plates make below and above.
 */
@Composable
fun PlateHeaderSection(ui: PlateCalculatorUi, callbacks: PlateCalculatorCallbacks, modifier: Modifier) {
    val text = remember { mutableStateOf(TextFieldValue(ui.bar.text, TextRange(ui.bar.text.length))) }
    // The bar's own text (a plate added, the bar stripped) shows in the field.
    if (text.value.text != ui.bar.text) text.value = TextFieldValue(ui.bar.text, TextRange(ui.bar.text.length))
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("\u2212", Modifier.pressable(onClick = WindowAppearanceAction(callbacks, false, 0) as () -> Unit).padding(16.dp), style = AppType.headline)
        @Suppress("UNCHECKED_CAST")
        OutlinedTextField(
            value = text.value,
            onValueChange = FormCallback(ui, callbacks, text, 7) as (TextFieldValue) -> Unit,
            modifier = Modifier
                .weight(1f)
                .testTag("plateTarget")
                .onFocusChanged(PlateFieldListener(callbacks, 0) as (androidx.compose.ui.focus.FocusState) -> Unit)
                .pointerInput(ui) { detectTapWhileFocused(ui, callbacks) },
            label = { Text("Weight (${ui.settings.unit.symbol})") },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = PlateFieldListener(callbacks, 1) as androidx.compose.foundation.text.KeyboardActionScope.() -> Unit),
        )
        Text("+", Modifier.pressable(onClick = WindowAppearanceAction(callbacks, true, 0) as () -> Unit).padding(16.dp), style = AppType.headline)
    }
}

/**
 * The loaded bar across the full width, its plates sliding on and off; a tapped plate comes off.
 * Under it, the plates of each side as chips, equal neighbours counted.
 */
@Composable
fun PlateSummarySection(ui: PlateCalculatorUi, callbacks: PlateCalculatorCallbacks) {
    val colors = LocalAppColors.current
    val setup = ui.settings.get(ui.settings.unit)
    // The bar drawn follows the bar's weight in kilograms: 18 and up the men's, 12 and up the women's.
    val barKg = ui.settings.unit.convert(setup.barWeight, LoadUnit.Kg)
    val barSpec = if (barKg >= 18.0) BarSpec.men else if (barKg >= 12.0) BarSpec.women else BarSpec.junior
    val scope = rememberCoroutineScope()
    val previous = remember { HashMap<Long, Pair<Placed, Pair<Float, Float>>>() }
    val firstRun = remember { booleanArrayOf(true) }
    val measurer = rememberTextMeasurer()
    val motions = remember { mutableStateMapOf<Long, TwoAxisAnimation>() }
    val leaving = remember { mutableStateListOf<PlateMotionState>() }
    @Suppress("UNCHECKED_CAST")
    val content = BarbellBoxContent(
        setup.collarWeight, ui.bar.plates, barSpec, ui.settings.plateFinish, previous, scope, firstRun, colors, 0.dp,
        callbacks.onRemove as (Any?) -> Unit, true, ui.style, measurer, motions, leaving,
    )
    BoxWithConstraints(Modifier.fillMaxWidth().aspectRatio(3.9792387f).testTag("plateBar"), propagateMinConstraints = true) {
        content(this)
    }
    Row(Modifier.fillMaxWidth().padding(horizontal = AppSpacing.gutter), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        ComposeLambdaHolder(ui, 18).invoke(this, currentComposer, 0)
    }
}

/**
 * The plates on each side, the total (tapped, a dialog takes a total to plan for) with the
 * too-light and inexact notes, the strip action, and the bar: the unit's bars or a custom weight.
 */
@Composable
fun PlatePlateSection(ui: PlateCalculatorUi, callbacks: PlateCalculatorCallbacks, modifier: Modifier) {
    val colors = LocalAppColors.current
    val settings = ui.settings
    val symbol = settings.unit.symbol
    val totalShown = remember { mutableStateOf<Any?>(false) }
    val totalText = remember { mutableStateOf<Any?>("") }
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
        val formatted = PlateCalculator2.formatWeight(total)
        @Suppress("UNCHECKED_CAST")
        Text(
            "Total $formatted $symbol",
            Modifier
                .pressable(onClick = { totalText.value = formatted; totalShown.value = true })
                .semantics(properties = GymSummaryActionLambda(10, formatted, ui) as (androidx.compose.ui.semantics.SemanticsPropertyReceiver) -> Unit),
            color = colors.textPrimary,
            style = AppType.body.withWeight(FontWeight.Bold),
        )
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
        // Indices past the unit's bars are the custom entry.
        val bars = BarOption.barOptionsFor(settings.unit)
        val barIndex = bars.indexOfFirst { it.weight == settings.get(settings.unit).barWeight }
        AppComponents.SegmentedControl(
            (0..bars.size).toList(),
            if (barIndex < 0) bars.size else barIndex,
            onSelect = { index -> GymSummaryActionLambda(11, bars, callbacks).invoke(index) },
            labelOf = { index -> bars.getOrNull(index)?.let { "${it.name} ${PlateCalculator2.formatWeight(it.weight)}" } ?: "Custom" },
        )
    }
    if (totalShown.value == true) {
        @Suppress("UNCHECKED_CAST")
        BarWeightDialog(
            title = "Total weight",
            message = "The total to load, bar included, in $symbol.",
            value = totalText.value as String,
            onValueChange = { totalText.value = BarbellLoads.normalizeDecimal(it) },
            placeholder = symbol,
            onConfirm = DispatchAction(settings.unit, callbacks, totalText, totalShown, 13),
            onDismiss = { totalShown.value = false },
        )
    }
}

/** The rack: every plate of the unit, the heavy ones first, in as few rows as fit. */
@Composable
fun PlateFooterSection(ui: PlateCalculatorUi, callbacks: PlateCalculatorCallbacks, modifier: Modifier, animate: Boolean = true) {
    Column(modifier) {
        PlateRackRows(Plate.platesFor(ui.settings.unit), ui, callbacks, animate)
    }
}

/**
 * The rack's rows for [rows] (the rack's plates), laid out by [PlateRowsLayout]: the plates at
 * or above 25 lb (10 kg) and the lighter ones, the lighter split in two when the width is short.
 */
@Composable
fun PlateRackRows(rows: List<*>, ui: PlateCalculatorUi, callbacks: PlateCalculatorCallbacks, animate: Boolean = true) {
    val plates = rows.filterIsInstance<Plate>()
    val heavy = if (ui.settings.unit == LoadUnit.Lb) 25.0 else 10.0
    val primary = ArrayList(plates.filter { it.weight >= heavy })
    val secondary = ArrayList(plates.filter { it.weight < heavy })
    @Suppress("UNCHECKED_CAST")
    val layout = PlateRowsLayout(
        plates, primary, secondary, (secondary.size + 1) / 2, DispatchFunction(ui, 23) as (Plate) -> PlateLook, ui,
        LocalDensity.current, rememberTextMeasurer(), AppType.body.withWeight(FontWeight.Bold), callbacks,
    )
    BoxWithConstraints(Modifier.fillMaxWidth()) { layout.invoke(this, currentComposer, 0) }
}

/**
 * One row of rack slots for the plates of [row], each at least as wide as its plate drawn at
 * [plateScale] and never under 44 dp. A slot adds a pair (it shakes when none are left), shows
 * "×N" while N pairs are on, and, held, offers to take a pair off; a plate turned off in the
 * settings is dimmed and a tap turns it on.
 */
@Composable
fun PlateRackRow(row: List<*>, plateScale: Float?, ui: PlateCalculatorUi, callbacks: PlateCalculatorCallbacks, animate: Boolean = true) {
    val colors = LocalAppColors.current
    val scope = rememberCoroutineScope()
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for (plate in row.filterIsInstance<Plate>()) {
            val on = ui.settings.isOn(plate)
            val count = ui.bar.plates.count { it.plate == plate }
            val noneLeft = on && BarbellLoads.checkAdd(ui.bar, plate, ui.settings) == AddResult.NoneLeft
            val press = remember(plate) { Animatable(1f) }
            val shake = remember(plate) { Animatable(0f) }
            val menu = remember(plate) { mutableStateOf<Any?>(false) }
            val label = PlateCalculator2.formatWeight(plate.weight)
            val slotWidth = plateScale?.let { max(PlateLook.createLook(plate, ui.settings.plateFinish, ui.style).diameterRatio() * it, 44f) }
            val add = RackSlotTapAction(animate, scope, callbacks, plate, press)
            val onClick: () -> Unit = when {
                !on -> CallbackInvoker(callbacks, plate, 1) as () -> Unit
                noneLeft -> { { scope.launch { rackSlotShake(shake) }; add() } }
                else -> add
            }
            Box {
                Row(
                    Modifier
                        .then(if (slotWidth != null) Modifier.widthIn(min = slotWidth.dp) else Modifier)
                        .offset { IntOffset((sin(shake.value * PI * 6) * (1 - shake.value) * 8.dp.toPx()).roundToInt(), 0) }
                        .scale(press.value)
                        .background(colors.panel)
                        .clickScaleModifier(onClick, true, if (count > 0) ({ menu.value = true }) else null, 0.94f)
                        .then(if (on) Modifier.semantics(properties = RackSlotSemantics(plate, count, noneLeft, callbacks)) else Modifier)
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                ) {
                    Text(
                        label,
                        color = if (!on || noneLeft) colors.textTertiary else colors.textPrimary,
                        style = AppType.body.withWeight(FontWeight.Bold),
                    )
                    AnimatedVisibility(count > 0) {
                        MultiplierLabel(count, colors.textSecondary.value.toLong(), AppType.body).invoke(this, currentComposer, 0)
                    }
                }
                DropdownMenu(expanded = menu.value == true, onDismissRequest = { menu.value = false }) {
                    @Suppress("UNCHECKED_CAST")
                    DropdownMenuItem(
                        text = { ComposeLambda(29, plate, colors).invoke(currentComposer, 0) },
                        onClick = ToolActionLambda(callbacks, plate, menu) as () -> Unit,
                        leadingIcon = { PlateMenuContent(colors, 0).invoke(currentComposer, 0) },
                    )
                }
            }
        }
    }
}
