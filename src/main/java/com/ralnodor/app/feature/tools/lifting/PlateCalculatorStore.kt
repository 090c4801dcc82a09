package com.ralnodor.app.feature.tools.lifting

import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.Backend
import kotlinx.coroutines.flow.MutableStateFlow

private val settingsState = lazy {
    // A missing key, or a stored value that fails to read or decode, falls back to default
    // settings.
    val stored = runCatching {
        AppContainer.prefs.sharedPreferences.getString("plateCalculator.settings", null)
            ?.let { Backend.json.decodeFromString(PlateSettings.serializer(), it) }
    }.getOrNull()
    MutableStateFlow(stored ?: PlateSettings())
}
private val styleState = lazy {
    MutableStateFlow(
        PlateStyle.fromRaw(
            AppContainer.prefs.sharedPreferences.getString("plateCalculator.style", null) ?: PlateStyle.Sides.raw
        )
    )
}

fun updateAppearance(appearance: PlateAppearance) {
    val style = appearance.style
    // Memory state changes first, and a failed preferences write is swallowed, so the change still
    // holds for this run.
    styleState.value.value = style
    runCatching {
        AppContainer.prefs.sharedPreferences.edit().putString("plateCalculator.style", style.raw).apply()
    }
    updateSettings { appearance.settings }
}

fun updateSettings(change: (PlateSettings) -> PlateSettings) {
    val state = settingsState.value
    val updated = change(state.value)
    // Equal settings skip both the emission and the write.
    if (updated == state.value) {
        return
    }
    state.value = updated
    runCatching {
        AppContainer.prefs.sharedPreferences.edit()
            .putString(
                "plateCalculator.settings",
                Backend.json.encodeToString(PlateSettings.serializer(), updated),
            ).apply()
    }
}
