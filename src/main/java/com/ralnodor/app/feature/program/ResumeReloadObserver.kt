/*
 * Lifecycle observer that, on each resume event, launches a coroutine in the app's main scope to
 * refresh the billing entitlement and discards any failure.
 */
package com.ralnodor.app.feature.program

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.program.plans.PlansBilling
import kotlinx.coroutines.launch

class ResumeReloadObserver :
  LifecycleEventObserver {
  override fun onStateChanged(
    source: LifecycleOwner,
    event: Lifecycle.Event,
  ) {
    // Every other lifecycle event is ignored.
    if (event != Lifecycle.Event.ON_RESUME) return
    AppContainer.mainScope.launch {
      runCatching { PlansBilling.refreshEntitlement() }
    }
  }
}
