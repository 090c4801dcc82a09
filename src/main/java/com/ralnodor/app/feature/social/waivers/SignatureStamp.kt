package com.ralnodor.app.feature.social.waivers

import android.graphics.Bitmap

/**
 * One signature to place on a page: the page, where it goes, the image and its label.
 */
class SignatureStamp(
    val page: Int,
    val rect: SignatureRect,
    val signature: Bitmap,
    val label: String
)
