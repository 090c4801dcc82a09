package com.ralnodor.app.feature.program.picker

/**
 * One of the picker toolbar's tool shortcuts, handed to [handler] (the toolbar's tool opener) by the
 * name the opener reads: kind 0 the percent calculator, 1 the plate calculator, any other the gym
 * timer.
 */
class GymAction(private val handler: (Any?) -> Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = handler(
        when (kind) {
            0 -> "percent"
            1 -> "plates"
            else -> "timer"
        },
    )
}
