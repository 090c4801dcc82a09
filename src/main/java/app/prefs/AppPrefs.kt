/*
 * Wraps one private SharedPreferences file so each value can be read and written both directly and
 * as a StateFlow. Reader methods create a key's flow once from the stored value and cache it by
 * key. Setters write the preference first with apply() and then push the same value into the
 * cached flow, creating the flow if needed. Appearance keeps its own flow outside the cache.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.ralnodor.app.data.prefs.Appearance
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * SharedPreferences-backed app state. Every key gets one cached MutableStateFlow, so
 * writes are observable. `appearance` falls back to dark when unset or unknown, and
 * `percentCalculator.lastMax` is stored as the raw bits of a Double.
 */
class AppPrefs(context: Context) {
    val prefs = context.getSharedPreferences("ralnodor", Context.MODE_PRIVATE)
    /**
     * Keyed by preference name, and every access is synchronized on this map. Once a flow exists,
     * later default arguments are ignored.
     */
    private val flowCache = LinkedHashMap<String, MutableStateFlow<*>>()

    /** The backing store, for readers outside these flows (Sentry setup). */
    val sharedPreferences: SharedPreferences get() = prefs

    /**
     * orEmpty turns a missing value into an empty string, which valueOf rejects, so runCatching
     * yields Dark.
     */
    private val appearanceFlow = MutableStateFlow(
        runCatching { Appearance.valueOf(prefs.getString("appearance", null).orEmpty()) }
            .getOrDefault(Appearance.Dark),
    )
    val appearance: StateFlow<Appearance> = appearanceFlow.asStateFlow()

    @Suppress("UNCHECKED_CAST")
    fun booleanFlow(key: String, default: Boolean): MutableStateFlow<Boolean> =
        synchronized(flowCache) { flowCache.getOrPut(key) { MutableStateFlow(prefs.getBoolean(key, default)) } as MutableStateFlow<Boolean> }
    @Suppress("UNCHECKED_CAST")
    fun lastMaxFlow(default: Double): MutableStateFlow<Double> =
        synchronized(flowCache) {
            flowCache.getOrPut(LAST_MAX_KEY) {
                // The contains check is needed because getLong's 0L would decode to 0.0, so only
                // an absent key uses the default. For example, 1.5 is stored as its raw bits and
                // decodes back to exactly 1.5.
                val stored = if (prefs.contains(LAST_MAX_KEY)) Double.fromBits(prefs.getLong(LAST_MAX_KEY, 0L)) else default
                MutableStateFlow(stored)
            } as MutableStateFlow<Double>
        }

    fun setAppearance(value: Appearance) {
        prefs.edit().putString("appearance", value.name).apply()
        appearanceFlow.value = value
    }

    fun setBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
        // A flow created here reads prefs, which already hold the new value after apply().
        booleanFlow(key, value).value = value
    }

    fun setLastMax(value: Double) {
        prefs.edit().putLong(LAST_MAX_KEY, value.toRawBits()).apply()
        lastMaxFlow(value).value = value
    }

    @Suppress("UNCHECKED_CAST")
    fun setInt(value: Int, key: String) {
        prefs.edit().putInt(key, value).apply()
        (synchronized(flowCache) {
            flowCache.getOrPut(key) { MutableStateFlow(prefs.getInt(key, value)) } as MutableStateFlow<Int>
        }).value = value
    }

    @Suppress("UNCHECKED_CAST")
    fun stateFlow(key: String, default: String?): MutableStateFlow<String?> = stringFlow(key, default)

    fun stringFlow(key: String, default: String?): MutableStateFlow<String?> =
        synchronized(flowCache) { flowCache.getOrPut(key) { MutableStateFlow(prefs.getString(key, default)) } as MutableStateFlow<String?> }

    fun setString(key: String, value: String?) {
        // A null value removes the key rather than storing null.
        prefs.edit().apply { if (value == null) remove(key) else putString(key, value) }.apply()
        stringFlow(key, value).value = value
    }

    fun putString(key: String, value: String?) = setString(key, value)

    private companion object {
        const val LAST_MAX_KEY = "percentCalculator.lastMax"
    }
}
