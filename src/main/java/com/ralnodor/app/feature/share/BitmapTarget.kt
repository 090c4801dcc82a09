package com.ralnodor.app.feature.share

import android.graphics.Bitmap
import android.graphics.Canvas

/** A bitmap together with the canvas that draws into it. */
internal class BitmapTarget(val bitmap: Bitmap, val canvas: Canvas) {
    /**
     * Starts false for a newly created target.
     */
    var dirty = false
}
