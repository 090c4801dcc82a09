/*
 * Builds an integer callback that writes its value into one field of a GymTimerConfig copy, chosen
 * by selector. It then hands the new config to the function cast from holder.c.
 */
package com.ralnodor.app.feature.tools.timer

import io.ktor.client.plugins.api.c_2

class ConfigIntUpdater(
    private val holder: c_2,
    private val config: GymTimerConfig,
    private val selector: Int
) : (Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Int) {
        // Selectors 0 to 7 map to the fields in this order, and any other value sets
        // scoreForTimeReps. Each call copies from the same captured config, so two calls do not
        // add up: selector 2 with 5 gives config.copy(sets = 5) every time.
        val updated = when (selector) {
            0 -> config.copy(workSeconds = value)
            1 -> config.copy(restSeconds = value)
            2 -> config.copy(sets = value)
            3 -> config.copy(rounds = value)
            4 -> config.copy(minutes = value)
            5 -> config.copy(prepSeconds = value)
            6 -> config.copy(scoreAmount = value)
            7 -> config.copy(scoreAmrapReps = value)
            else -> config.copy(scoreForTimeReps = value)
        }
        (holder.c as (GymTimerConfig) -> Unit).invoke(updated)
    }
}
