package com.ralnodor.app.feature.settings

import android.content.Context
import app.icon.AppIconManager

/**
 * Refreshes the app icon once when the settings screen starts.
 */
private fun refreshIconOnStart(context: Context) {
    // Any result is ignored, and this function adds no checks of its own.
    AppIconManager.refreshCurrentIcon(context)
}
