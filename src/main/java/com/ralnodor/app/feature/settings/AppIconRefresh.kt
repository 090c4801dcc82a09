package com.ralnodor.app.feature.settings

import android.content.Context
import app.icon.AppIconManager

/** Reapplies the currently chosen launcher icon. */
fun refreshAppIconOnLaunch(context: Context) {
    // Only delegates; this function keeps no icon state of its own.
    AppIconManager.refreshCurrentIcon(context)
}
