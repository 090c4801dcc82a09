/*
 * Pairs a body part with its share, stored as a Double and immutable.
 */
package com.ralnodor.app.feature.share

import com.ralnodor.app.data.model.BodyPart

data class BodyPartShare(
    val part: BodyPart,
    val share: Double,
)
