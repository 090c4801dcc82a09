/*
 * Drives the engine by calling tick roughly every 50 ms, the first after one delay, until the
 * scope is cancelled.
 */
package com.ralnodor.app.feature.tools.timer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.tickWhileActive(engine: GymTimerEngine) {
    @Suppress("KotlinConstantConditions")
    while (isActive) {
        delay(50L)
        engine.tick()
    }
}
