package com.ralnodor.app.feature.workout

import kotlinx.coroutines.flow.MutableStateFlow

/** The one-time prompt asking for exact-alarm access for the rest timer. */
object ExactAlarmPrompt {
    /** True while the prompt is shown. */
    @JvmField
    val isPresented = MutableStateFlow(false)
}
