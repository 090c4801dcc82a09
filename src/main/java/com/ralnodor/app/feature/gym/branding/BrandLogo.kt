package com.ralnodor.app.feature.gym.branding

import android.graphics.Bitmap

/**
 * Produced by LogoColorExtractor.extractLogo. All colours are uppercase #RRGGBB strings from
 * formatHex, and average falls back to #808080.
 */
class BrandLogo(
    /** The decoded source bitmap. */
    val bitmap: Bitmap,
    /** Mean colour (#RRGGBB) of the logo's opaque border, null when the border is mostly transparent. */
    val primaryColor: String?,
    /** Up to five distinct colours of the logo, the border colour last. */
    val colors: List<String>,
    /** Mean colour of the opaque pixels that don't match the border colour. */
    val average: String,
)
