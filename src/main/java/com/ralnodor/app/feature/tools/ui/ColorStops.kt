package com.ralnodor.app.feature.tools.ui

import androidx.compose.ui.graphics.Color
import com.ralnodor.app.feature.calendar.CalendarUtils

/** A gradient colour stop, as the plate shading passes them: [color] at [fraction] of the way along. */
internal fun CalendarUtils.colorStop(color: Color, fraction: Float): Pair<Float, Color> = fraction to color
