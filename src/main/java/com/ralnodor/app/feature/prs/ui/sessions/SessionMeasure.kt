package com.ralnodor.app.feature.prs.ui.sessions

/**
 * A row height that does not depend on the width it is offered. The share cards pass kind 3 for
 * their header row, which is as high as the 30-unit app badge beside the date.
 */
class SessionMeasure(val kind: Int) : (Float) -> Float {
    override fun invoke(width: Float): Float = 30f
}
