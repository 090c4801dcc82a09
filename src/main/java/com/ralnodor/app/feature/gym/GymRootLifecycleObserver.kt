package com.ralnodor.app.feature.gym

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ralnodor.app.AppContainer
import kotlinx.coroutines.launch

/** Observes the process lifecycle while the gym root is shown: back in the foreground, the memberships are reloaded. */
internal class GymRootLifecycleObserver : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        AppContainer.mainScope.launch { GymAccount.refreshMemberships() }
    }
}
