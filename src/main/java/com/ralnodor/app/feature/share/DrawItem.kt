package com.ralnodor.app.feature.share

/**
 * Holds a precomputed height and the spacing after it alongside the draw callback.
 */
internal class DrawItem(val height: Float, val spacing: Float, val draw: (Float, Float) -> Any?)
