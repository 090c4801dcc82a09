/*
 * If a toast is showing, this waits 2.5 seconds and then clears whatever toast is current.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun hideToastAfterDelay(toast: MutableState<PrsToast?>) {
    toast.value?.let {
        delay(2500)
        toast.value = null
    }
}
