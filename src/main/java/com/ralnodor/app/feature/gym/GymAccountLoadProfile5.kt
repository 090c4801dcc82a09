package com.ralnodor.app.feature.gym

import kotlinx.coroutines.CoroutineScope

/** Background work started for [me] while the profile loads. */
internal fun GymAccount.loadProfileBackgroundTask(me: String): suspend CoroutineScope.() -> Unit = {
    refreshForUser(me)
}
