package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

/**
 * Navigation destination for signing the waiver document [waiverDocumentId] of the gym [gymId],
 * shown under the gym's name.
 */
@Serializable
data class WaiverSign(
    val waiverDocumentId: String,
    val gymId: String,
    val gymName: String,
)
