package com.ralnodor.app.feature.social.waivers

import android.graphics.Bitmap

/**
 * Keeps the signature both as PNG bytes and as a Bitmap.
 */
class GuardianSignature(
    val name: String,
    val relationship: GuardianRelationship,
    val phone: String,
    val email: String,
    /** Signature image as PNG bytes. */
    val signaturePng: ByteArray,
    /** The signature image. */
    val signature: Bitmap,
)
