/*
 * Holds the plate calculator's settings and plate style in lazily created state flows, which start
 * from JSON or raw strings in shared preferences and write each change back. Settings edits made
 * through updateSettings also refresh the weightUnit and barWeight mirror flows. Preference reads
 * and writes are wrapped in runCatching, so a failed read falls back to defaults and a failed
 * write leaves the new state in memory but unsaved.
 */
package com.ralnodor.app.feature.tools.lifting

import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.Backend
import app.lifting.Plate
import com.ralnodor.app.feature.calendar.scaledFraction
import java.util.Locale
import com.ralnodor.app.data.model.LoadUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The plate calculator's settings and plate style, kept in the app preferences. */
object PlateCalculatorStore {
@JvmField
val settingsState = lazy {
    // A missing key or JSON that fails to decode both give null here, so the flow starts from the
    // PlateSettings() defaults.
    val stored = runCatching {
        AppContainer.prefs.sharedPreferences.getString("plateCalculator.settings", null)
            ?.let { Backend.json.decodeFromString(PlateSettings.serializer(), it) }
    }.getOrNull()
    MutableStateFlow(stored ?: PlateSettings())
}
@JvmField
val settingsFlow = settingsState
val settings: StateFlow<PlateSettings> get() = settingsState.value
val plateStyle: StateFlow<PlateStyle> get() = styleState.value
/**
 * Both mirrors read the settings on first access; after that, updateSettings keeps them in step.
 */
val weightUnit: MutableStateFlow<LoadUnit> by lazy { MutableStateFlow(settings.value.unit) }
val barWeight: MutableStateFlow<Double> by lazy { MutableStateFlow(settings.value.get(settings.value.unit).barWeight) }

private val styleState = lazy {
    MutableStateFlow(
        PlateStyle.fromRaw(
            AppContainer.prefs.sharedPreferences.getString("plateCalculator.style", null) ?: PlateStyle.Realistic.raw
        )
    )
}

fun setAppearance(appearance: PlateAppearance) {
    val style = appearance.style
    styleState.value.value = style
    runCatching {
        AppContainer.prefs.sharedPreferences.edit().putString("plateCalculator.style", style.raw).apply()
    }
    updateSettings { it.withFinish(appearance.finish) }
}

fun updateSettings(change: (PlateSettings) -> PlateSettings) {
    val state = settingsState.value
    val updated = change(state.value)
    // An unchanged result returns early, so no flow emits and nothing is written to preferences.
    if (updated == state.value) {
        return
    }
    state.value = updated
    weightUnit.value = updated.unit
    barWeight.value = updated.get(updated.unit).barWeight
    runCatching {
        AppContainer.prefs.sharedPreferences.edit()
            .putString(
                "plateCalculator.settings",
                Backend.json.encodeToString(PlateSettings.serializer(), updated),
            ).apply()
    }
}

fun update(change: (PlateSettings) -> PlateSettings) = updateSettings(change)

fun setStyle(style: PlateStyle) {
    styleState.value.value = style
    runCatching {
        AppContainer.prefs.sharedPreferences.edit().putString(PlateStyle.STORAGE_KEY, style.raw).apply()
    }
}

/** Turning a plate on keeps its pair count; turning it off removes it. */
fun togglePlate(plate: Plate, isOn: Boolean) {
    val key = pairKey(plate)
    updateSettings { it.setPairs(plate.unit, key, if (isOn) it.get(plate.unit).pairs[key] ?: 0 else null) }
}

/** Changes a plate's pair count by [delta]; zero or less means no limit. */
fun adjustPairs(plate: Plate, delta: Int) {
    val key = pairKey(plate)
    // Example: a limit of 2 with delta -3 gives max(0, -1) = 0, and a plate with no entry starts
    // from 0.
    updateSettings { it.setPairs(plate.unit, key, maxOf(0, (it.pairLimit(plate) ?: 0) + delta)) }
}

fun resetDefaults(unit: LoadUnit) {
    updateSettings { it.with(unit, UnitSetup.forUnit(unit)) }
}

fun isSeen(): Boolean =
    runCatching { AppContainer.prefs.sharedPreferences.getBoolean(INTRO_SEEN_KEY, false) }.getOrDefault(false)

fun markSeen() {
    runCatching { AppContainer.prefs.sharedPreferences.edit().putBoolean(INTRO_SEEN_KEY, true).apply() }
}

/** The settings' key for a plate: its weight to the quarter, "45" or "2.5". */
private fun pairKey(plate: Plate): String {
    val weight = scaledFraction(plate.weight, 0.25, 0.25)
    // This formats keys the same way UnitSetup.forUnit labels its pairs, and lookups only match
    // when the two agree: 2.5 becomes "2.50" and then "2.5", and 45.0 becomes "45".
    return if (weight == Math.floor(weight)) weight.toLong().toString() else String.format(Locale.US, "%.2f", weight).trimEnd('0')
}

private const val INTRO_SEEN_KEY = "plateCalculator.introSeen"
}
