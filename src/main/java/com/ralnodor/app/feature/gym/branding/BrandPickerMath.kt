package com.ralnodor.app.feature.gym.branding

/** Maps a pointer position on a colour picker's strip or square to the value it picks. */
object BrandPickerMath {
    /**
     * The value at [position] along a track [length] long, for a range of 0 to [max]: the share of
     * the track before the pointer, kept within the track. On a 300 px hue strip, x = 75 picks 90.
     */
    fun valueAt(max: Float, position: Float, length: Float): Float =
        (position / length).coerceIn(0f, 1f) * max
}
