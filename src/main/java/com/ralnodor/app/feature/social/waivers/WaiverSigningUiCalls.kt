package com.ralnodor.app.feature.social.waivers

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path

/** The signing screen's helpers under the holder name other code calls them by. */
object WaiverSigningUi {
    /** The smoothed ink path through a stroke's points. */
    @JvmStatic
    fun pointsToPath(points: List<Offset>): Path = smoothPath(points)

    @JvmStatic
    fun sha256Hex(bytes: ByteArray): String = com.ralnodor.app.feature.social.waivers.sha256Hex(bytes)
}
