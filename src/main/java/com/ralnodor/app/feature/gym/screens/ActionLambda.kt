package com.ralnodor.app.feature.gym.screens

import android.content.Context
import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.MutableState
import app.icon.AppIconManager
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.GymBrandLook
import java.time.Instant
import java.time.ZoneOffset
import java.util.Locale

/**
 * Click handlers of the gym forms, chosen by [kind]: 7 saves [second] (the edited list) through
 * the handler in [first]; 10, the published workout's Add, takes the day picked in the date
 * picker [first] into [second]. The picker works in UTC midnight millis, so the day is read back
 * at UTC, as the workout adder does; without a picked day nothing changes. The brand prompts:
 * 8 puts the icon card of the look [first] away (its dismissed flag, and the pending icon in
 * [second] cleared); 9 asks the launcher in the context [first] to pin the look [second]'s shortcut.
 */
@Suppress("UNCHECKED_CAST")
class ActionLambda(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            7 -> (first as (Any?) -> Any?).invoke(second)
            8 -> {
                val look = first as GymBrandLook
                AppContainer.prefs.setBoolean(
                    "brandIconCardDismissed.${look.brand.gymId.lowercase(Locale.ROOT)}.${look.brand.iconId}",
                    true
                )
                (second as MutableState<String?>).value = null
            }
            9 -> AppIconManager.addBrandToHomeScreen(first as Context, second as GymBrandLook)
            else -> (first as DatePickerState).selectedDateMillis?.let { millis ->
                (second as MutableState<Any?>).value = Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()
            }
        }
    }
}
