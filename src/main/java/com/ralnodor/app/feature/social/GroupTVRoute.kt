/*
 * Serializable navigation route that carries only the id of a group.
 */
package com.ralnodor.app.feature.social

import kotlinx.serialization.Serializable

@Serializable data class GroupTVRoute(val groupId: String)
