package com.ralnodor.app.feature.share

import android.graphics.Canvas

/**
 * Holds a precomputed width and height alongside the draw callback.
 */
internal class DrawItem(val width: Float, val height: Float, val draw: (Canvas, Float) -> Unit)
