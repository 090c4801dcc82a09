/*
 * Turns lifecycle events into a one-shot callback: a pause or stop while isFirstFlag is set
 * records isSecondFlag, and the next resume with both set launches whatever block latestBlock
 * holds at that moment.
 */
package com.ralnodor.app.feature.gym.billing

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs the latest block once the app resumes after having been paused or stopped while a
 * checkout was open.
 */
class BrowserReturnObserver(private val flags: BillingFlags, private val scope: CoroutineScope, private val latestBlock: MutableState<suspend () -> Unit>) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP, Lifecycle.Event.ON_PAUSE -> if (flags.isFirstFlag) flags.isSecondFlag = true
            Lifecycle.Event.ON_RESUME -> if (flags.isFirstFlag && flags.isSecondFlag) {
                flags.isFirstFlag = false
                flags.isSecondFlag = false
                // Both flags are cleared before launching, so later resumes skip the block until
                // isFirstFlag is set again.
                scope.launch { latestBlock.value() }
            }
            else -> Unit
        }
    }
}
