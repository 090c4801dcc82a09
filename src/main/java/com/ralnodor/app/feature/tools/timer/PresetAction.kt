/*
 * A no-argument callback that applies one of two presets through the function cast from holder.c,
 * posting 4 to ViewFlasher first. Selector 0 sends the captured config snapped to the wheels, and
 * any other selector sends Tabata.
 */
package com.ralnodor.app.feature.tools.timer

import com.ralnodor.app.feature.tools.ViewFlasher
import io.ktor.client.plugins.api.c_2

class PresetAction(
    private val holder: c_2,
    private val config: GymTimerConfig,
    private val selector: Int
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (selector) {
            0 -> {
                ViewFlasher.postToView(4)
                (holder.c as (GymTimerConfig) -> Unit).invoke(config.snappedToWheels)
            }
            else -> {
                // Only prepSeconds carries over from the current config; every other field comes
                // from tabata.
                ViewFlasher.postToView(4)
                (holder.c as (GymTimerConfig) -> Unit).invoke(
                    GymTimerConfig.tabata.copy(prepSeconds = config.prepSeconds)
                )
            }
        }
    }
}
