package com.ralnodor.app.feature.tools.timer

/** The look of the timer's action chips: the clock scheme's key colours (keyFill, keyInk, keyEdge). */
typealias ChipStyle = ClockScheme
