package com.ralnodor.app.feature.program.picker

import androidx.compose.runtime.MutableState
import app.data2.AppHooks
import kotlinx.coroutines.delay

suspend fun refreshSpinner(refreshing: MutableState<Boolean>) {
        val hook = AppHooks.refreshHandler
        // Without a refresh handler, keep the spinner visible briefly.
        if (hook != null) runCatching { hook() } else delay(400)
        // Reached even when the handler throws, because runCatching absorbs the failure.
        refreshing.value = false
    }
