package com.ralnodor.app.feature.social.ui

import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.social.data.TVLayout
import com.ralnodor.app.feature.tools.lifting.PlateCalculatorStore
import java.util.Locale

/** Handles a picked value. Kind 0 saves the group's TV layout to preferences and shows it; otherwise
 *  the picked string becomes the state and, when there is no group, is applied to the plate
 *  calculator settings. */
internal class ChoiceCallback(
    private val groupKey: String?,
    private val state: androidx.compose.runtime.MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 must receive a TVLayout; any other value throws here.
                val tvLayout = p1 as TVLayout
                // Kind 0 requires a group key; null throws here.
                val key = groupKey!!
                // A preferences write failure is swallowed; the layout is still shown below.
                runCatching {
                    // Locale.ROOT keeps the key independent of the device locale.
                    AppContainer.prefs.sharedPreferences.edit()
                        .putString("ralnodor-tv-layout." + key.lowercase(Locale.ROOT), tvLayout.toJson().toString())
                        .apply()
                }
                state.value = tvLayout
            }
            else -> {
                val tv = p1 as String
                state.value = tv
                // Plate calculator settings change only when no group is set.
                if (groupKey == null) {
                    PlateCalculatorStore.updateSettings { c -> c.copy(finish = tv) }
                }
            }
        }
    }
}
