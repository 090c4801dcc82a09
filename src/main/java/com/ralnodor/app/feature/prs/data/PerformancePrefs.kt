package com.ralnodor.app.feature.prs.data

import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * On-device persistence for the performance feature's view choices, backed by the shared
 * preferences:
 *  - unit system (`performanceUnitSystem`), stored raw;
 *  - pinned tests (`performancePinnedTests`, JSON map of key → test ids); [findPinnedTests]
 *    returns the list of the first key containing the athlete id.
 */
object PerformancePrefs {
    private const val UNIT_KEY = "performanceUnitSystem"
    private const val PINNED_KEY = "performancePinnedTests"
    /** Returned by [observeUnitSystem] when the preferences can't be read. */
    private val unsetUnitSystem = MutableStateFlow<String?>(null)
    /**
     * JSON map of key to a list of pinned test ids.
     */
    private val pinnedSerializer = MapSerializer(String.serializer(), ListSerializer(String.serializer()))

    /**
     * If the preferences can't be read, this falls back to a flow that stays null.
     */
    fun observeUnitSystem(): StateFlow<String?> =
        runCatching { AppContainer.prefs.stringFlow(UNIT_KEY, null) }
            .getOrElse { unsetUnitSystem }

    /** The stored unit system; imperial when the preferences can't be read. */
    fun getUnitSystem(): PerformanceUnitSystem =
        runCatching { PerformanceUnitSystem.from(AppContainer.prefs.stringFlow(UNIT_KEY, null).value) }
            .getOrDefault(PerformanceUnitSystem.Imperial)

    // ---- Pinned tests ----------------------------

    /** The pinned Test ids under the first key containing [athlete], or null. */
    fun findPinnedTests(json: String?, athlete: String): List<String>? =
        parsePinnedTests(json).entries.firstOrNull { it.key.contains(athlete) }?.value

    /** Replace one athlete's pinned test list, dropping every other key that contains the athlete id. */
    fun savePinnedTests(athlete: String, ids: List<String>?) {
        // Substring match: saving for "a1" also drops keys such as "a12" or "x-a1".
        val map = parsePinnedTests(AppContainer.prefs.stringFlow(PINNED_KEY, null).value)
            .filterNot { (k, _) -> k.contains(athlete) }
            .toMutableMap()
        // A null list only removes the athlete's entries.
        if (ids != null) map[athlete] = ids
        AppContainer.prefs.setString(
            PINNED_KEY,
            PrBackend.lenientJson.encodeToString(pinnedSerializer, map),
        )
    }

    /** Decodes the pinned-tests JSON; blank or unreadable JSON gives an empty map. */
    private fun parsePinnedTests(json: String?): Map<String, List<String>> =
        if (json.isNullOrBlank()) emptyMap() else runCatching { PrBackend.lenientJson.decodeFromString(pinnedSerializer, json) }.getOrDefault(emptyMap())
}
