package com.ralnodor.app.nav

import kotlinx.coroutines.flow.MutableStateFlow

/** A debug preview the Workout tab is asked to show; null when none is asked for. */
object DebugPreviewRoute {
    val request = MutableStateFlow<Any?>(null)
}
