/*
 * On each lifecycle start, reads the feature's cached key and, if a session exists, launches
 * catchUp with that key on the app's main scope.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.prs.data.PrsSessionStore
import kotlinx.coroutines.launch

class PerformanceLifecycleObserver(
    private val feature: PerformanceFeature
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        // The key is read at start time, before the coroutine is launched.
        val key = feature.cachedKey
        // Catch up only while a session is present.
        if (PrsSessionStore.currentSession() != null) {
            AppContainer.mainScope.launch {
                feature.catchUp(key)
            }
        }
    }
}
