package com.ralnodor.app.feature.tools

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleEventObserver
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.tools.access.ToolsAccess
import com.ralnodor.app.feature.tools.timer.TimerSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** On resume, catches up a running timer and refreshes tools state. **/
class ToolsLifecycleObserver : LifecycleEventObserver {
    @Suppress("UNCHECKED_CAST")
    override fun onStateChanged(
        source: LifecycleOwner, event: Lifecycle.Event,
    ) {
        // Only ON_RESUME is handled; every other event is ignored.
        if (event == Lifecycle.Event.ON_RESUME) {
            // Catch up a running timer after returning from the background.
            TimerSession.getActiveTimer()
                ?.let { if (it.isRunning) it.tick() }
            // launch returns without waiting for the block, so updateNotice may run before it
            // completes.
            AppContainer.mainScope.launch(
                block = { refreshToolMembership(); observeEntitlement() },
            )
            ToolsAccess.updateNotice()
        }
    }
}
