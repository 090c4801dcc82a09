/*
 * Acts as a no-argument callback that starts one coroutine in scope on each call. The chosen
 * action gets the same seriesDelete, view model and haptics.
 */
package com.ralnodor.app.feature.calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches one of two coroutines of the calendar screen in [scope], selected by [variant].
 */
class CalendarLaunchTask(
    val scope: CoroutineScope,
    val vm: CalendarViewModel,
    val seriesDelete: SeriesDelete,
    val haptics: HapticHelper,
    val variant: Int,
) : () -> Unit {
    override fun invoke() {
        // Variant 0 launches DeleteAction. Every other value, negative ones included, launches
        // DeleteSeriesAction.
        when (variant) {
            0 -> {
                scope.launch {
                    DeleteAction(seriesDelete, vm, haptics).invoke(this)
                }
            }
            else -> {
                scope.launch {
                    DeleteSeriesAction(seriesDelete, vm, haptics).invoke(this)
                }
            }
        }
    }
}
