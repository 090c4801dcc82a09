package com.ralnodor.app.feature.tools

import android.content.Context
import android.view.View
import com.ralnodor.app.feature.tools.access.ToolsAccess
import java.lang.ref.WeakReference

/** Remembers the root view and starts tools access. */
internal fun startRootToolOverlays(view: View, context: Context) {
    // Held weakly so ViewFlasher does not keep this view alive.
    ViewFlasher.viewRef = WeakReference(view)
    ToolsAccess.start(context)
}
