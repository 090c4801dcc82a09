/*
 * Serializable holder for one group id, which kotlinx.serialization can encode and decode.
 */
package com.ralnodor.app.feature.social

import kotlinx.serialization.Serializable

@Serializable
data class GroupChatRoute(val groupId: String)
