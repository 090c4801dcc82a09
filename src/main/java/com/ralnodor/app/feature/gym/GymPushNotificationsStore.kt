/*
 * Registers a push token with the gym account and saves it locally once accepted.
 */
package com.ralnodor.app.feature.gym

import com.ralnodor.app.AppContainer

suspend fun store(token: String) {
    val registered = GymAccount.instance.registerDeviceToken(token)
    // Remember the token the backend accepted.
    if (registered) {
        // A rejected token leaves any previously saved value untouched; apply writes
        // asynchronously.
        AppContainer.prefs.sharedPreferences.edit()
            .putString("gym.push.registeredToken", token)
            .apply()
    }
}
