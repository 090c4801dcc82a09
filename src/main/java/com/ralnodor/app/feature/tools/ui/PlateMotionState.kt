/*
 * Holds one placed plate together with its start and end offsets and the animation that moves it.
 */
package com.ralnodor.app.feature.tools.ui

import app.lifting.Placed

class PlateMotionState(
    val placed: Placed,
    val startOffset: Float,
    val endOffset: Float,
    val motion: TwoAxisAnimation,
)
