/*
 * Draws the repeat sheet's weekday row as a ColumnScope composable lambda. invoke only hands the
 * composer to Content, which reads weekdays to colour each chip and reports taps through onToggle.
 * It never changes the set itself, so a chip changes colour only when the caller passes an updated
 * set.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.TypeScale
import com.ralnodor.app.ui.components.AppComponents
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/**
 * The repeat sheet's "Repeat On" row (lambda kind 3): one chip a weekday, Monday to Sunday, the
 * chosen ones in the accent; a tap hands the day to [onToggle].
 */
class ChipRowContent(
    val weekdays: Set<*>,
    val onToggle: Function1<*, *>,
    val colors: AppColors,
    val kind: Int,
) : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * The scope and kind are not used here; only composer and changed reach drawComposable.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { Content() }

    @Composable
    fun Content() {
        // The cast is unchecked, so the caller must supply a function that takes a DayOfWeek.
        @Suppress("UNCHECKED_CAST")
        val toggle = onToggle as (DayOfWeek) -> Unit
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            // values() runs from Monday to Sunday, and each of the seven chips has weight 1f, so
            // they share the width equally.
            DayOfWeek.values().forEach { day ->
                val on = day in weekdays
                Box(AppComponents.pressable(Modifier.weight(1f).height(36.dp), onClick = { toggle(day) }), contentAlignment = Alignment.Center) {
                    // With the NARROW style, days can share a letter in some locales, for example
                    // T for both Tuesday and Thursday in English. Colour is the only mark of which
                    // days are chosen.
                    Text(day.getDisplayName(TextStyle.NARROW, Locale.getDefault()), style = TypeScale.body, color = if (on) colors.accent else colors.textSecondary)
                }
            }
        }
    }
}
