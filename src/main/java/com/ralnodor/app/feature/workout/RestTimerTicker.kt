package com.ralnodor.app.feature.workout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Avanza la cuenta del descanso cada segundo mientras el temporizador corre
 * y la corrutina siga activa.
 */
internal suspend fun CoroutineScope.tickRest() {
    // The running state is checked after each tick, so at least one tick happens.
    do {
        if (!isActive) return
        delay(1000)
        RestTimerManager.tick()
    } while (RestTimerManager.state.value.isRunning)
}
