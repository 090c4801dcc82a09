/*
 * Serializable holder for one announcement id, which kotlinx.serialization can encode and decode.
 */
package com.ralnodor.app.feature.social

import kotlinx.serialization.Serializable

@Serializable
data class GroupAnnouncementRoute(val announcementId: String)
