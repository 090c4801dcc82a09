package com.ralnodor.app.feature.calendar

/**
 * The all-workouts list's bar action: restores the workouts held for undo in [model]'s store and
 * confirms with a haptic once they are back. [kind] is the lambda's tag at its call site.
 */
class ActionLambdas(
    @Suppress("unused") private val kind: Int,
    private val model: CalendarViewModel2,
    private val haptics: HapticHelper,
) : () -> Unit {
    override fun invoke() {
        model.store.undo { haptics.performConfirm() }
    }
}
