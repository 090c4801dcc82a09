package com.ralnodor.app.feature.share

import android.graphics.Canvas
import android.graphics.Paint

/** Fills a rounded rectangle given by its top-left corner, size and corner radius. */
internal fun drawRoundedRect(canvas: Canvas, paint: Paint, x: Float, y: Float, width: Float, height: Float, radius: Float) =
    canvas.drawRoundRect(x, y, x + width, y + height, radius, radius, paint)
