package com.ralnodor.app.feature.calendar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import app.theme.AppColors
import app.theme.Dimens
import app.theme.TypeScale
import java.time.LocalDate

/**
 * The repeat sheet's last two sections. Built with the until date, its change callback and the
 * first and last days allowed, it is the "Until" month; built with the colours, the weekdays, the
 * repeat dates and the until date, it is the line telling how many days the workout is added on.
 */
class RepeatSectionContent private constructor(
    private val untilDate: LocalDate?,
    private val onUntilChange: Function1<*, *>?,
    private val minDate: LocalDate?,
    private val maxDate: LocalDate?,
    private val colors: AppColors?,
    private val weekdays: Set<*>?,
    private val dates: List<*>?,
) : Function3<ColumnScope, Composer, Int, Unit> {
    constructor(untilDate: LocalDate?, onUntilChange: Function1<*, *>, minDate: LocalDate?, maxDate: LocalDate?) :
        this(untilDate, onUntilChange, minDate, maxDate, null, null, null)

    constructor(colors: AppColors, weekdays: Set<*>, dates: List<*>, untilDate: LocalDate?) :
        this(untilDate, null, null, null, colors, weekdays, dates)

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { Content() }

    @Composable
    fun Content() {
        val onChange = onUntilChange
        if (onChange != null) {
            @Suppress("UNCHECKED_CAST")
            val select = onChange as (LocalDate) -> Unit
            val today = LocalDate.now()
            // A day past the last allowed one is not taken.
            CalendarMonth(
                selected = untilDate ?: minDate ?: today,
                onSelect = { day -> if (maxDate == null || !day.isAfter(maxDate)) select(day) },
                today = today,
                minDate = minDate,
            )
        } else {
            val count = dates.orEmpty().size
            Text(
                if (count == 0) "Pick at least one day to repeat this workout." else "This workout will be added on $count days.",
                style = TypeScale.body,
                color = colors!!.textSecondary,
                modifier = Modifier.padding(horizontal = Dimens.contentPadding),
            )
        }
    }
}
