/*
 * Adapts GymAccount.restore into a suspend function object taking no arguments.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount

private class RestoreAccountAction : suspend () -> Unit {
    override suspend fun invoke() {
        GymAccount.restore()
    }
}
