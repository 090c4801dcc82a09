/*
 * Acts as one callback whose behaviour and argument type depend on kind, with its untyped
 * constructor slots cast to a different type in each branch. For kind 0 it takes a LocalDate,
 * clears a MutableState, then launches a coroutine in the given CoroutineScope that runs
 * DuplicateAction with the marker, the date, the HapticHelper and the view model. For any other
 * kind it takes a LazyListScope, adds a header item, then adds a loading, empty or per-month
 * section depending on the month list.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.callbacks.HexFormatter
import com.ralnodor.app.ItemContentLambda
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.theme.AppColors

// kind 0 handles a picked date; any other kind fills the month-grouped workout list.
class CalendarAction(
    private val scope: Any?,
    private val state: Any?,
    private val text: Any?,
    private val month: Any?,
    private val viewModel: Any?,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Each cast here throws ClassCastException if the constructor slots were filled
                // for the other kind, since every slot holds a different type in each branch.
                val date = p1 as LocalDate
                (state as MutableState<Any?>).value = null
                (scope as CoroutineScope).launch {
                    DuplicateAction(
                        text as CalendarMarker,
                        date,
                        month as HapticHelper,
                        viewModel as CalendarViewModel,
                    ).invoke(this)
                }
            }

            else -> {
                val grouped = p1 as LazyListScope
                val c = state as AppColors
                grouped.item(
                    key = "header",
                    content = androidx.compose.runtime.composableAs(CalendarScreenContent(c, 0))
                )
                // A null list means the data is not loaded yet, and an empty list means nothing to
                // show, so the nullable cast keeps the two cases apart.
                val months = scope as List<WorkoutMonth>?
                when {
                    months == null -> {
                        grouped.item(
                            key = "loading",
                            content = { androidx.compose.material3.CircularProgressIndicator() }
                        )
                    }

                    months.isEmpty() -> {
                        val i = text as String
                        grouped.item(
                            key = "empty",
                            content = androidx.compose.runtime.composableAs(ItemContentLambda(text = i, kind = 1))
                        )
                    }

                    else -> {
                        // Each month adds a header keyed by its month, followed by its workouts,
                        // and the index goes to the section content; lazy list keys must be
                        // unique, so two entries with the same month would clash.
                        for ((index, ms) in months.withIndex()) {
                            grouped.item(
                                key = "month-${ms.month}",
                                content = androidx.compose.runtime.composableAs(CalendarSectionContent3(ms, c, index))
                            )
                            // In this branch the month and viewModel slots hold the click and
                            // long-click callbacks; they are cast once per month and shared by
                            // every row.
                            val onClick = month as (Any?) -> Unit
                            val onLongClick = viewModel as (Any?) -> Unit
                            grouped.items(
                                items = ms.workouts,
                                key = HexFormatter(20),
                            ) { workout ->
                                WorkoutRow(
                                    workout = workout,
                                    c = c,
                                    onClick = onClick,
                                    onLongClick = onLongClick,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
