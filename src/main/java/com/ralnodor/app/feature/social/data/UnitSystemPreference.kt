package com.ralnodor.app.feature.social.data

import com.ralnodor.app.AppContainer

/**
 * The viewer's imperial/metric preference out of the app preferences
 * (`performanceUnitSystem`). A read failure falls back to imperial.
 */
object UnitSystemPreference {
    /**
     * Only the exact stored value "metric" selects metric. Any other value, or an exception while
     * reading, gives imperial.
     */
    fun loadUnitSystem(): UnitSystem = runCatching {
        val pref = AppContainer.prefs.stringFlow("performanceUnitSystem", "imperial")
        if (pref.value == "metric") UnitSystem.Metric else UnitSystem.Imperial
    }.getOrDefault(UnitSystem.Imperial)
}
