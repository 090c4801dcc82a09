/*
 * Ties the editor to its host lifecycle: pausing cancels any scheduled save and resuming reloads
 * the sets, while other events are ignored.
 */
package com.ralnodor.app.feature.workout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class WorkoutLifecycleObserver(private val screen: WorkoutItemEditor) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> screen.cancelScheduledSave()
            Lifecycle.Event.ON_RESUME -> screen.refreshSets()
            else -> {}
        }
    }
}
