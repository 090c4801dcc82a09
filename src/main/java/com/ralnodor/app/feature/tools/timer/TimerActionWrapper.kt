/*
 * Dispatches on kind: 0 calls owner with payload as the engine and extra as the TimerWod, and any
 * other kind flashes, copies the payload config with extra as its mode, and passes that config to
 * the function obtained from owner.
 */
package com.ralnodor.app.feature.tools.timer

import com.ralnodor.app.feature.tools.ViewFlasher

class TimerActionWrapper(val owner: Any, val payload: Any, val extra: Any, val kind: Int) : () -> Unit {
    override operator fun invoke() {
        when (kind) {
            0 -> {
                (owner as (GymTimerEngine, TimerWod) -> Unit)(
                    payload as GymTimerEngine,
                    extra as TimerWod
                )
            }
            else -> {
                ViewFlasher.postToView(4)
                val originalConfig = payload as GymTimerConfig
                // copy leaves the original config untouched and keeps every other field.
                val configWithNewMode = originalConfig.copy(mode = extra as TimerMode)
                ((owner as io.ktor.client.plugins.api.c_2).c as (GymTimerConfig) -> Unit)(configWithNewMode)
            }
        }
    }
}
