package com.ralnodor.app.feature.gym.schedule

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.theme.AppColors
import java.time.ZoneId

/**
 * Column content of the schedule screen's composable lambdas. Kind 4 lists one day's classes
 * (staff open a class's roster, members its booking sheet); kinds 0 and 1 are the items of a
 * dropdown menu of [options], each labelled by [labelFor], the [selected] one ticked, a tap closing
 * the menu held by [expandedState] and handing the option to [onSelect].
 */
@Suppress("UNCHECKED_CAST")
class GymCollectionsContent private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
) : (ColumnScope, Composer, Int) -> Unit {

    /** Kind [kind] (4): [sessions] of one day at gym [gymId], drawn in [zone]. */
    constructor(
        sessions: List<*>,
        zone: ZoneId,
        schedule: GymSchedule,
        nav: NavHostController,
        gymId: String?,
        sheetState: androidx.compose.runtime.MutableState<*>,
        kind: Int,
    ) : this(kind, sessions, zone, schedule, nav, gymId, sheetState)

    /** Kind 0: the menu items of a dropdown row. */
    constructor(
        options: List<*>,
        onSelect: Function1<Any?, Unit>,
        labelFor: Function1<Any?, String>,
        selected: Any?,
        colors: AppColors,
        expandedState: androidx.compose.runtime.MutableState<*>,
    ) : this(0, options, onSelect, labelFor, selected, colors, expandedState)

    /** Kind 1: the same items, for a row whose choice is an enum constant. */
    constructor(
        options: List<*>,
        onSelect: Function1<Any?, Unit>,
        labelFor: Function1<Any?, String>,
        colors: AppColors,
        expandedState: androidx.compose.runtime.MutableState<*>,
        selected: Enum<*>,
    ) : this(1, options, onSelect, labelFor, selected, colors, expandedState)

    // Called as a plain function with the composer by the composable lambda that wraps it.
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { Content() }

    @Composable
    private fun Content() {
        if (kind == 4) {
            val schedule = third as GymSchedule
            DaySessions(
                schedule.day, schedule, first as List<ClassSession>, second as ZoneId, fourth as NavHostController,
                fifth as String, sixth as androidx.compose.runtime.MutableState<Any?>,
            )
        } else {
            val onSelect = second as Function1<Any?, Unit>
            val labelFor = third as Function1<Any?, String>
            val colors = fifth as AppColors
            val expandedState = sixth as MutableState<Any?>
            (first as List<*>).forEach { option ->
                DropdownMenuItem(
                    text = { Text(labelFor(option), color = colors.textPrimary) },
                    onClick = {
                        expandedState.value = false
                        onSelect(option)
                    },
                    trailingIcon = if (option == fourth) {
                        { Icon(Icons.Filled.Check, contentDescription = null, modifier = Modifier.size(18.dp), tint = colors.accent) }
                    } else {
                        null
                    },
                )
            }
        }
    }
}
