package com.ralnodor.app.feature.social.waivers

import kotlinx.serialization.Serializable

/**
 * Route for uploading a signed waiver, with an optional gym id.
 */
@Serializable
data class WaiverUploadRoute(
    val gymId: String? = null,
)
