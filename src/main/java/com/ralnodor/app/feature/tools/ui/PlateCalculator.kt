package com.ralnodor.app.feature.tools.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.lifting.BarOption
import app.lifting.BarState
import app.lifting.BarbellLoads
import app.lifting.Plate
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.feature.calendar.DispatchingFunction2
import com.ralnodor.app.feature.gym.desk.BarWeightLabel
import com.ralnodor.app.feature.gym.desk.DayWorkoutState
import com.ralnodor.app.feature.gym.desk.DeskStateUpdater
import com.ralnodor.app.feature.social.ui.SocialCallback
import com.ralnodor.app.feature.tools.lifting.PlateCalculatorStore
import com.ralnodor.app.feature.tools.lifting.PlateSettings
import com.ralnodor.app.ui.components.AppDialog
import theme.LocalAppColors

/** The bar as rememberSaveable keeps it: (text, target, "unit:weight" plates) and back. */
@Suppress("UNCHECKED_CAST")
private val barSaver = Saver<BarState, Any>(
    save = { DispatchingFunction2(7).invoke(this, it) },
    restore = { PlateCaseLambda(4).invoke(it) as BarState },
)

/**
 * The plate calculator's state: the bar (seeded from [weight] in [unit], converted to the
 * settings' unit), the total field's focus, and the settings and plate style from the store, handed
 * to the panel as [PlateCalculatorUi] with every edit in [PlateCalculatorCallbacks]. [exerciseName]
 * titles the screen. [onDone], when given, adds a Done button; else "Plates in your gym" opens
 * the plate settings. With [showsSetup], the first appearance before the setup was ever finished
 * opens the plate setup ("Start Loading"). A changed bar or plate set re-plans the bar.
 */
@Composable
fun PlateCalculator(
    weight: Double?,
    unit: LoadUnit?,
    exerciseName: String?,
    onClose: () -> Unit,
    onDone: (() -> Unit)? = null,
    showsSetup: Boolean = true,
    animate: Boolean = true,
) {
    val colors = LocalAppColors.current
    val settings = PlateCalculatorStore.settings.collectAsStateWithLifecycle().value
    val style = PlateCalculatorStore.plateStyle.collectAsStateWithLifecycle().value
    @Suppress("UNCHECKED_CAST")
    val bar = rememberSaveable(stateSaver = barSaver) { SocialCallback(6, weight, unit).invoke() as MutableState<BarState> }
    // The settings as the edit lambdas read them when they run.
    val settingsState = remember { mutableStateOf<Any?>(settings) }.apply { value = settings }
    val lastSettings = remember { mutableStateOf(settings) }
    LaunchedEffect(settings) { syncLastSettings(settingsState as MutableState<PlateSettings>, lastSettings, bar) }
    val focus = LocalFocusManager.current
    val focused = remember { mutableStateOf<Any?>(false) }
    val showSettings = remember { mutableStateOf<Any?>(false) }
    val hasAppeared = remember { mutableStateOf(false) }
    val showingSetup = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { showSetupOnFirstAppear(showsSetup, hasAppeared, showingSetup) }
    // The custom bar's field and dialog, as BarWeightLabel fills and opens them.
    val customText = remember { mutableStateOf<Any?>("") }
    val customShown = remember { mutableStateOf<Any?>(false) }
    @Suppress("UNCHECKED_CAST")
    val barState = bar as MutableState<Any?>
    val callbacks = remember(onDone, onClose) {
        @Suppress("UNCHECKED_CAST")
        PlateCalculatorCallbacks(
            onDone = onDone ?: {},
            onClose = onClose,
            onSettings = ToolResetLambda(showSettings, 2) as () -> Unit,
            onTextChange = { value: TextFieldValue -> DayWorkoutState(barState, settingsState, 13).invoke(value.text) },
            onFieldFocus = DeskStateUpdater(focused, barState, settingsState, 4) as (Boolean) -> Unit,
            onFieldTapWhileFocused = ToolResetLambda(barState, 3) as () -> Unit,
            onDismissKeyboard = FocusClearAction(focus, 0) as () -> Unit,
            onNudge = PlateStateLambda(focus, barState, settingsState, 2) as (Boolean) -> Unit,
            onAdd = PlateStateLambda(focus, barState, settingsState, 3) as (Plate) -> Unit,
            onRemove = PlateStateLambda(focus, barState, settingsState, 0) as (Plate) -> Unit,
            onRemoveLast = PlateStateLambda(focus, barState, settingsState, 1) as (Plate) -> Unit,
            onStrip = ToolActionLambda(focus, settingsState, barState, 0) as () -> Unit,
            onBar = { option: Any? -> PlateCaseLambda(1).invoke((option as BarOption).weight) } as (Unit) -> Unit,
            onCustomBar = BarWeightLabel(settingsState, customText, customShown, 2),
            onCollars = {},
            onEnable = PlateCaseLambda(3) as (Plate) -> Unit,
            onTargetChange = { target -> bar.value = BarbellLoads.withTarget(bar.value as BarState, target, settingsState.value as PlateSettings) },
        )
    }
    if (customShown.value == true) {
        AppDialog({ customShown.value = false }) {
            barTypeHintContent(colors, customText.value as String, { customText.value = it }, settings.unit.symbol, 6, onDone = {
                (customText.value as String).toDoubleOrNull()?.let { PlateCaseLambda(1).invoke(it) }
                customShown.value = false
            })
        }
    }
    if (showingSetup.value) {
        @Suppress("UNCHECKED_CAST")
        PlateDialog(settings.unit, ToolResetLambda(showingSetup as MutableState<Any?>, 0) as () -> Unit, ToolResetLambda(showingSetup as MutableState<Any?>, 1) as () -> Unit)
    }
    if (showSettings.value == true) {
        PlateSettingsScreen(settings.unit, onDone = { showSettings.value = false })
        return
    }
    val ui = PlateCalculatorUi(bar.value as BarState, settings, style, exerciseName, onDone != null, focused.value == true)
    PlateCalculatorPanel(animate, ui, callbacks)
}
