package com.ralnodor.app.feature.share

/**
 * One plate as the share card's barbell draws it: its weight label, fill, rim and label colours,
 * size in rig units, and whether it is drawn as polished metal or with rounded (bumper) corners.
 */
internal data class PlateBar(
    val weight: Double,
    val fillColor: Int,
    val rimColor: Int,
    val textColor: Int,
    val diameter: Float,
    val thickness: Float,
    val chrome: Boolean,
    val rounded: Boolean,
)
