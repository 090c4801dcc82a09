/*
 * Holds a group's id and name, decoded by kotlinx.serialization; input lacking either key fails to
 * decode.
 */
package com.ralnodor.app.feature.prs.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ralnodor.app.feature.prs.data.PerformanceAccess.GroupRow")
internal data class GroupRow(
    val id: String,
    val name: String,
)
